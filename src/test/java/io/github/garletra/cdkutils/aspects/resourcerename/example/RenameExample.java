/*
 * Builds a demo stack with an L2 bucket, a named CfnBucket and a stack set. It renames the
 * resources with a custom operation while excluding stack sets, then prints the synthesized
 * template as indented JSON.
 */
package io.github.garletra.cdkutils.aspects.resourcerename.example;

import java.util.Collections;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.github.garletra.cdkutils.aspects.resourcerename.IRenameOperation;
import io.github.garletra.cdkutils.aspects.resourcerename.RenameProps;
import io.github.garletra.cdkutils.aspects.resourcerename.StackResourceRenamer;
import software.amazon.awscdk.core.App;
import software.amazon.awscdk.core.CfnStackSet;
import software.amazon.awscdk.core.Stack;
import software.amazon.awscdk.services.s3.Bucket;
import software.amazon.awscdk.services.s3.CfnBucket;

/**
 * The README's example: renames the resources of a stack with its own IRenameOperation and prints
 * the synthesized template.
 */
public final class RenameExample {
    /** Prefixes each name with the stage and the resource type. */
    static final class StagePrefix implements IRenameOperation {
        @Override
        public String rename(final String resourceName, final String resourceType) {
            // Lower-cases the whole result, so type "Bucket" and name "data" give
            // "dev-bucket-data".
            return ("dev-" + resourceType + "-" + resourceName).toLowerCase();
        }
    }

    public static void main(final String[] args) throws Exception {
        App app = new App();
        Stack stack = new Stack(app, "Demo");
        new Bucket(stack, "Logs");
        CfnBucket.Builder.create(stack, "Data").bucketName("data").build();
        CfnStackSet.Builder.create(stack, "Sets").permissionModel("SELF_MANAGED").stackSetName("sets").build();

        // Renaming runs before synth so the printed template already holds the new names. The
        // excluded stack set keeps "sets".
        StackResourceRenamer.rename(stack, new StagePrefix(),
                RenameProps.builder().excludeResourceTypes(Collections.singletonList("StackSet")).build());

        // getStackByName uses "Demo", the name given to the Stack above.
        Object template = app.synth().getStackByName("Demo").getTemplate();
        System.out.println(new ObjectMapper().writerWithDefaultPrettyPrinter().writeValueAsString(template));
    }
}
