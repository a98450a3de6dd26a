/*
 * Declares the callback that computes a resource's new name from its name and type. Jsii$Proxy
 * stands for an instance living in the JavaScript runtime. Jsii$Default gives implementers the
 * same behaviour as a default method. Both reject null arguments, then forward "rename" through
 * the kernel and convert the result to String.
 */
package io.github.garletra.cdkutils.aspects.resourcerename;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import software.amazon.jsii.Jsii;
import software.amazon.jsii.Kernel;
import software.amazon.jsii.NativeType;

/**
 * 在IAspect中构造资源名称时会用到的构造名称算法。
 */
@Jsii(module = $Module.class, fqn = "cdk-stack-resource-rename.IRenameOperation")
@Jsii.Proxy(IRenameOperation.Jsii$Proxy.class)
public interface IRenameOperation extends software.amazon.jsii.JsiiSerializable {

    /**
     * the algorithm to construct resource names.
     */
    @NotNull String rename(final @NotNull java.lang.String resourceName, final @NotNull java.lang.String resourceType);

    /**
     * A proxy class which represents a concrete javascript instance of this type.
     */
    final class Jsii$Proxy extends software.amazon.jsii.JsiiObject implements IRenameOperation.Jsii$Default {

        /**
         * objRef identifies the runtime-side instance that later kernel calls target.
         */
        protected Jsii$Proxy(final software.amazon.jsii.JsiiObjectRef objRef) {
            super(objRef);
        }

        @Override
        public final @NotNull java.lang.String rename(final @NotNull java.lang.String resourceName, final @NotNull java.lang.String resourceType) {
            // Arguments are checked in array order, so a null resourceName is reported before
            // resourceType.
            return Kernel.call(this, "rename", NativeType.forClass(java.lang.String.class), new Object[] { Objects.requireNonNull(resourceName, "resourceName is required"), Objects.requireNonNull(resourceType, "resourceType is required") });
        }
    }

    /**
     * The jsii proxy for IRenameOperation
     */
    interface Jsii$Default extends IRenameOperation {

        @Override
        @NotNull
        default java.lang.String rename(final @NotNull java.lang.String resourceName, final @NotNull java.lang.String resourceType) {
            // An implementer that does not override rename gets this forwarding, which routes the
            // call through the kernel using this object.
            return Kernel.call(this, "rename", NativeType.forClass(java.lang.String.class), new Object[] { Objects.requireNonNull(resourceName, "resourceName is required"), Objects.requireNonNull(resourceType, "resourceType is required") });
        }
    }
}
