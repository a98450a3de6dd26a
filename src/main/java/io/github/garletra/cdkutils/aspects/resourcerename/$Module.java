/*
 * Registers this jsii module with the runtime and maps jsii fully qualified type names to Java
 * classes. A static table is filled once, when the class initializes, from a classpath resource of
 * "fqn=className" lines. resolveClass looks names up in that table and loads each class on first
 * request, caching it per instance. getDependencies names the other modules this one relies on.
 */
package io.github.garletra.cdkutils.aspects.resourcerename;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import software.amazon.jsii.JsiiModule;

/**
 * Entry point of jsii module implementation.
 */
public final class $Module extends JsiiModule {
    /**
     * Runs during static initialization, so an IOException while reading becomes an
     * UncheckedIOException that fails loading of this class.
     */
    private static final Map<String, String> MODULE_TYPES = load();

    private static Map<String, String> load() {
        final Map<String, String> result = new HashMap<>();
        final ClassLoader cl = $Module.class.getClassLoader();
        try (final InputStream is = cl.getResourceAsStream("io/github/garletra/cdkutils/aspects/resourcerename/$Module.txt")) {
            try (final Reader rd = new InputStreamReader(is, StandardCharsets.UTF_8)) {
                try (final BufferedReader br = new BufferedReader(rd)) {
                    br.lines().filter(line -> !line.trim().isEmpty()).forEach(line -> {
                        // The limit of 2 splits only at the first '=', so "a.B=x.Y=z" gives fqn
                        // "a.B" and class name "x.Y=z". A non-blank line without '=' makes
                        // parts[1] throw.
                        final String[] parts = line.split("=", 2);
                        final String fqn = parts[0];
                        final String className = parts[1];
                        // If an fqn appears twice, the later line replaces the earlier one.
                        result.put(fqn, className);
                    });
                }
            }
        } catch (final IOException exception) {
            throw new UncheckedIOException(exception);
        }
        return result;
    }

    private final Map<String, Class<?>> cache = new HashMap<>();

    public $Module() {
        super("cdk-stack-resource-rename", "0.0.23", $Module.class, "cdk-stack-resource-rename@0.0.23.jsii.tgz");
    }

    @Override
    public List<Class<? extends JsiiModule>> getDependencies() {
        return Arrays.asList(
            software.amazon.awscdk.core.$Module.class,
            software.constructs.$Module.class
        );
    }

    @Override
    protected Class<?> resolveClass(final String fqn) throws ClassNotFoundException {
        // An unknown fqn raises the checked ClassNotFoundException. A known fqn whose class cannot
        // be loaded instead surfaces as a RuntimeException from findClass.
        if (!MODULE_TYPES.containsKey(fqn)) {
            throw new ClassNotFoundException("Unknown JSII type: " + fqn);
        }
        final String className = MODULE_TYPES.get(fqn);
        // The cache is keyed by Java class name, so two fqns that map to the same class share one
        // lookup.
        if (!cache.containsKey(className)) {
            cache.put(className, findClass(className));
        }
        return cache.get(className);
    }

    private Class<?> findClass(final String binaryName) {
        try {
            return Class.forName(binaryName);
        } catch (final ClassNotFoundException exception) {
            throw new RuntimeException(exception);
        }
    }
}
