package io.github.garletra.cdkutils.aspects.resourcerename;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awscdk.core.IAspect;
import software.amazon.jsii.Jsii;
import software.amazon.jsii.Kernel;

/**
 * Aspect that renames the resources of a stack using a user supplied {@link IRenameOperation}.
 */
@Jsii(module = $Module.class, fqn = "cdk-stack-resource-rename.StackResourceRenamer")
public class StackResourceRenamer extends software.amazon.jsii.JsiiObject implements IAspect {

    /**
     * Wraps an existing JavaScript object; no new object is created.
     */
    protected StackResourceRenamer(final software.amazon.jsii.JsiiObjectRef objRef) {
        super(objRef);
    }

    /**
     * For subclasses that create the underlying object on their own terms.
     */
    protected StackResourceRenamer(final software.amazon.jsii.JsiiObject.InitializationMode initializationMode) {
        super(initializationMode);
    }

    /**
     * 创建Resource Renamer。
     */
    public StackResourceRenamer(final @NotNull IRenameOperation renameOper, final @Nullable RenameProps props) {
        super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
        // renameOper is checked in Java. props may be null and is sent as a null argument.
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this, new Object[] { java.util.Objects.requireNonNull(renameOper, "renameOper is required"), props });
    }

    /**
     * 创建Resource Renamer。
     */
    public StackResourceRenamer(final @NotNull IRenameOperation renameOper) {
        super(software.amazon.jsii.JsiiObject.InitializationMode.JSII);
        // props is left out of the argument array entirely, not passed as null.
        software.amazon.jsii.JsiiEngine.getInstance().createNewObject(this, new Object[] { java.util.Objects.requireNonNull(renameOper, "renameOper is required") });
    }

    /**
     * Renames the resources of the given stack.
     */
    public static void rename(final @NotNull software.amazon.awscdk.core.IConstruct stack, final @NotNull IRenameOperation renameOper, final @Nullable RenameProps props) {
        // Runs the static rename in the kernel against the given stack. Nothing is returned to
        // Java.
        software.amazon.jsii.JsiiObject.jsiiStaticCall(StackResourceRenamer.class, "rename", software.amazon.jsii.NativeType.VOID, new Object[] { java.util.Objects.requireNonNull(stack, "stack is required"), java.util.Objects.requireNonNull(renameOper, "renameOper is required"), props });
    }

    /**
     * Renames the resources of the given stack.
     */
    public static void rename(final @NotNull software.amazon.awscdk.core.IConstruct stack, final @NotNull IRenameOperation renameOper) {
        software.amazon.jsii.JsiiObject.jsiiStaticCall(StackResourceRenamer.class, "rename", software.amazon.jsii.NativeType.VOID, new Object[] { java.util.Objects.requireNonNull(stack, "stack is required"), java.util.Objects.requireNonNull(renameOper, "renameOper is required") });
    }

    /**
     * Checks whether the given resource is a rename target.
     */
    protected @NotNull java.lang.Boolean isTarget(final @NotNull java.lang.Object resName) {
        return Kernel.call(this, "isTarget", software.amazon.jsii.NativeType.forClass(java.lang.Boolean.class), new Object[] { resName });
    }

    /**
     * Renames the given resource node.
     */
    protected void renameResource(final @NotNull software.amazon.awscdk.core.IConstruct node, final @NotNull java.lang.String resTypeName) {
        Kernel.call(this, "renameResource", software.amazon.jsii.NativeType.VOID, new Object[] { java.util.Objects.requireNonNull(node, "node is required"), java.util.Objects.requireNonNull(resTypeName, "resTypeName is required") });
    }

    /**
     * Required method for every aspect.
     */
    public void visit(final @NotNull software.amazon.awscdk.core.IConstruct node) {
        // The CDK aspect traversal calls this for each construct visited. The work happens in the
        // kernel.
        Kernel.call(this, "visit", software.amazon.jsii.NativeType.VOID, new Object[] { java.util.Objects.requireNonNull(node, "node is required") });
    }

    /**
     * A fluent builder for {@link StackResourceRenamer}.
     */
    public static final class Builder implements software.amazon.jsii.Builder<StackResourceRenamer> {
        private final IRenameOperation renameOper;
        /**
         * Stays null until an optional setter is called. In that case build() passes null props,
         * not an empty RenameProps.
         */
        private RenameProps.Builder props;

        /**
         * Create Resource Renamer.
         * 创建Resource Renamer。
         * @param renameOper User define rename algorithm interface.
         * 用户定制资源构建名称算法
         */
        public static Builder create(final IRenameOperation renameOper) {
            return new Builder(renameOper);
        }

        /**
         * Create Resource Renamer.
         * 创建Resource Renamer。
         * @param renameOper User define rename algorithm interface.
         * 用户定制资源构建名称算法
         */
        private Builder(final IRenameOperation renameOper) {
            // renameOper is not checked here. A null value fails only when build() reaches the
            // constructor.
            this.renameOper = renameOper;
        }

        /**
         * Sets the value of {@link RenameProps#getExcludeResourceTypes}
         * @param excludeResourceTypes List of resource types to exclude from resource name construction. This parameter is optional.
         * @return {@code this}
         */
        public Builder excludeResourceTypes(final java.util.List<java.lang.String> excludeResourceTypes) {
            props().excludeResourceTypes(excludeResourceTypes);
            return this;
        }

        /**
         * Sets the value of {@link RenameProps#getIncludeResourceTypes}
         * @param includeResourceTypes List of resource types to include for resource name construction. This parameter is optional.
         * @return {@code this}
         */
        public Builder includeResourceTypes(final java.util.List<java.lang.String> includeResourceTypes) {
            props().includeResourceTypes(includeResourceTypes);
            return this;
        }

        /**
         * Sets the value of {@link RenameProps#getIrregularResourceNames}
         * @param irregularResourceNames Map of irregular resource names: "resId": "resName" This parameter is optional.
         * @return {@code this}
         */
        public Builder irregularResourceNames(final java.util.Map<java.lang.String, java.lang.String> irregularResourceNames) {
            props().irregularResourceNames(irregularResourceNames);
            return this;
        }

        /**
         * Sets the value of {@link RenameProps#getUserCustomNameOnly}
         * @param userCustomNameOnly 只给用户自定义名称的资源配置名称 This parameter is optional.
         * @return {@code this}
         */
        public Builder userCustomNameOnly(final java.lang.Boolean userCustomNameOnly) {
            props().userCustomNameOnly(userCustomNameOnly);
            return this;
        }

        /**
         * Builds the configured instance.
         * @return a new instance of {@link StackResourceRenamer}
         * @throws NullPointerException if any required attribute was not provided
         */
        @Override
        public StackResourceRenamer build() {
            // Throws NullPointerException here if create() was given a null renameOper.
            return new StackResourceRenamer(
                this.renameOper,
                this.props != null ? this.props.build() : null
            );
        }

        /**
         * The props builder is created lazily, on the first optional setter.
         */
        private RenameProps.Builder props() {
            if (this.props == null) {
                this.props = new RenameProps.Builder();
            }
            return this.props;
        }
    }
}
