package io.github.garletra.cdkutils.aspects.resourcerename;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import org.jetbrains.annotations.Nullable;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.JsiiObjectMapper;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * 配置IAspect构造资源名称的方式。
 */
@Jsii(module = $Module.class, fqn = "cdk-stack-resource-rename.RenameProps")
@Jsii.Proxy(RenameProps.Jsii$Proxy.class)
public interface RenameProps extends software.amazon.jsii.JsiiSerializable {

    /**
     * List of resource types to exclude from resource name construction.
     */
    default @Nullable java.util.List<java.lang.String> getExcludeResourceTypes() {
        // All four properties are optional. Null means unset, and $jsii$toJson leaves unset
        // properties out.
        return null;
    }

    /**
     * List of resource types to include for resource name construction.
     */
    default @Nullable java.util.List<java.lang.String> getIncludeResourceTypes() {
        return null;
    }

    /**
     * Map of irregular resource names: "resId": "resName"
     */
    default @Nullable java.util.Map<java.lang.String,java.lang.String> getIrregularResourceNames() {
        return null;
    }

    /**
     * 只给用户自定义名称的资源配置名称
     */
    default @Nullable java.lang.Boolean getUserCustomNameOnly() {
        return null;
    }

    /**
     * @return a {@link Builder} of {@link RenameProps}
     */
    static Builder builder() {
        return new Builder();
    }

    /**
     * A builder for {@link RenameProps}
     */
    final class Builder implements software.amazon.jsii.Builder<RenameProps> {
        /**
         * Each field stays null until its setter is called. build() hands over these references as
         * they are.
         */
        private @Nullable java.util.List<java.lang.String> excludeResourceTypes;
        private @Nullable java.util.List<java.lang.String> includeResourceTypes;
        private @Nullable java.util.Map<java.lang.String,java.lang.String> irregularResourceNames;
        private @Nullable java.lang.Boolean userCustomNameOnly;

        /**
         * Sets the value of {@link RenameProps#getExcludeResourceTypes}
         * @param excludeResourceTypes List of resource types to exclude from resource name construction. This parameter is optional.
         * @return {@code this}
         */
        public Builder excludeResourceTypes(final java.util.List<java.lang.String> excludeResourceTypes) {
            // The list reference is stored, not copied, so later changes to the caller's list show
            // in props built afterwards.
            this.excludeResourceTypes = excludeResourceTypes;
            return this;
        }

        /**
         * Sets the value of {@link RenameProps#getIncludeResourceTypes}
         * @param includeResourceTypes List of resource types to include for resource name construction. This parameter is optional.
         * @return {@code this}
         */
        public Builder includeResourceTypes(final java.util.List<java.lang.String> includeResourceTypes) {
            this.includeResourceTypes = includeResourceTypes;
            return this;
        }

        /**
         * Sets the value of {@link RenameProps#getIrregularResourceNames}
         * @param irregularResourceNames Map of irregular resource names: "resId": "resName" This parameter is optional.
         * @return {@code this}
         */
        public Builder irregularResourceNames(final java.util.Map<java.lang.String, java.lang.String> irregularResourceNames) {
            this.irregularResourceNames = irregularResourceNames;
            return this;
        }

        /**
         * Sets the value of {@link RenameProps#getUserCustomNameOnly}
         * @param userCustomNameOnly 只给用户自定义名称的资源配置名称 This parameter is optional.
         * @return {@code this}
         */
        public Builder userCustomNameOnly(final java.lang.Boolean userCustomNameOnly) {
            this.userCustomNameOnly = userCustomNameOnly;
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link RenameProps}
         */
        @Override
        public RenameProps build() {
            // Each call makes a new instance from the current field values, so the builder can be
            // reused and changed between builds.
            return new Jsii$Proxy(excludeResourceTypes, includeResourceTypes, irregularResourceNames, userCustomNameOnly);
        }
    }

    /**
     * An implementation for {@link RenameProps}
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements RenameProps {
        private final @Nullable java.util.List<java.lang.String> excludeResourceTypes;
        private final @Nullable java.util.List<java.lang.String> includeResourceTypes;
        private final @Nullable java.util.Map<java.lang.String,java.lang.String> irregularResourceNames;
        private final @Nullable java.lang.Boolean userCustomNameOnly;

        /**
         * Constructor that initializes the object based on values retrieved from the JsiiObject.
         * @param objRef Reference to the JSII managed object.
         */
        protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
            // Each property is read from the kernel once, here. Later changes on the JavaScript
            // side are not reflected in these fields.
            super(objRef);
            this.excludeResourceTypes = Kernel.get(this, "excludeResourceTypes", NativeType.listOf(NativeType.forClass(java.lang.String.class)));
            this.includeResourceTypes = Kernel.get(this, "includeResourceTypes", NativeType.listOf(NativeType.forClass(java.lang.String.class)));
            // A string-to-string map, for example {"resId": "resName"}.
            this.irregularResourceNames = Kernel.get(this, "irregularResourceNames", NativeType.mapOf(NativeType.forClass(java.lang.String.class)));
            this.userCustomNameOnly = Kernel.get(this, "userCustomNameOnly", NativeType.forClass(java.lang.Boolean.class));
        }

        /**
         * Constructor that initializes the object based on literal property values passed by the {@link Builder}.
         */
        protected Jsii$Proxy(final java.util.List<java.lang.String> excludeResourceTypes, final java.util.List<java.lang.String> includeResourceTypes, final java.util.Map<java.lang.String,java.lang.String> irregularResourceNames, final java.lang.Boolean userCustomNameOnly) {
            // Values come straight from the builder; this constructor reads nothing from the
            // kernel.
            super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
            this.excludeResourceTypes = excludeResourceTypes;
            this.includeResourceTypes = includeResourceTypes;
            this.irregularResourceNames = irregularResourceNames;
            this.userCustomNameOnly = userCustomNameOnly;
        }

        @Override
        public final java.util.List<java.lang.String> getExcludeResourceTypes() {
            return this.excludeResourceTypes;
        }

        @Override
        public final java.util.List<java.lang.String> getIncludeResourceTypes() {
            return this.includeResourceTypes;
        }

        @Override
        public final java.util.Map<java.lang.String,java.lang.String> getIrregularResourceNames() {
            return this.irregularResourceNames;
        }

        @Override
        public final java.lang.Boolean getUserCustomNameOnly() {
            return this.userCustomNameOnly;
        }

        /**
         * Produces {"$jsii.struct": {"fqn": "cdk-stack-resource-rename.RenameProps", "data":
         * {...}}}. With only userCustomNameOnly set to true, data is {"userCustomNameOnly": true}.
         */
        @Override
        public JsonNode $jsii$toJson() {
            final ObjectMapper om = JsiiObjectMapper.INSTANCE;

            final ObjectNode data = JsonNodeFactory.instance.objectNode();
            // A null property is left out rather than written as JSON null. An empty list is still
            // written as [].
            if (this.getExcludeResourceTypes() != null) {
                data.set("excludeResourceTypes", om.valueToTree(this.getExcludeResourceTypes()));
            }
            if (this.getIncludeResourceTypes() != null) {
                data.set("includeResourceTypes", om.valueToTree(this.getIncludeResourceTypes()));
            }
            if (this.getIrregularResourceNames() != null) {
                data.set("irregularResourceNames", om.valueToTree(this.getIrregularResourceNames()));
            }
            if (this.getUserCustomNameOnly() != null) {
                data.set("userCustomNameOnly", om.valueToTree(this.getUserCustomNameOnly()));
            }

            final ObjectNode struct = JsonNodeFactory.instance.objectNode();
            // This fqn must match the one in the @Jsii annotation so the struct resolves to this
            // type.
            struct.set("fqn", om.valueToTree("cdk-stack-resource-rename.RenameProps"));
            struct.set("data", data);

            final ObjectNode obj = JsonNodeFactory.instance.objectNode();
            obj.set("$jsii.struct", struct);

            return obj;
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) return true;
            // The exact-class check means an instance never equals another RenameProps
            // implementation, even one with the same values.
            if (o == null || getClass() != o.getClass()) return false;

            final Jsii$Proxy that = (Jsii$Proxy) o;

            // Two nulls count as equal; null against any value, including an empty list, does not.
            if (this.excludeResourceTypes != null ? !this.excludeResourceTypes.equals(that.excludeResourceTypes) : that.excludeResourceTypes != null) return false;
            if (this.includeResourceTypes != null ? !this.includeResourceTypes.equals(that.includeResourceTypes) : that.includeResourceTypes != null) return false;
            if (this.irregularResourceNames != null ? !this.irregularResourceNames.equals(that.irregularResourceNames) : that.irregularResourceNames != null) return false;
            return this.userCustomNameOnly != null ? this.userCustomNameOnly.equals(that.userCustomNameOnly) : that.userCustomNameOnly == null;
        }

        @Override
        public final int hashCode() {
            // Null fields add 0, so all-null props hash to 0. With only userCustomNameOnly = true,
            // the result is 31*(31*(31*0+0)+0)+1231 = 1231. This stays consistent with equals.
            int result = this.excludeResourceTypes != null ? this.excludeResourceTypes.hashCode() : 0;
            result = 31 * result + (this.includeResourceTypes != null ? this.includeResourceTypes.hashCode() : 0);
            result = 31 * result + (this.irregularResourceNames != null ? this.irregularResourceNames.hashCode() : 0);
            result = 31 * result + (this.userCustomNameOnly != null ? this.userCustomNameOnly.hashCode() : 0);
            return result;
        }
    }
}
