/*
 * Checks the stack resource renamer end to end. Each test builds a fresh App and Stack, adds
 * CloudFormation resources through small builders, and applies the renamer either by the static
 * rename call or as an aspect. It then synthesizes the app and reads name properties back out of
 * the template JSON. OPER joins type and name with a dash, so every expected value reads as
 * type-name. Because properties() synthesizes the root App, the renamer only has to be in place
 * before a test's first name() or properties() call.
 */
package io.github.garletra.cdkutils.aspects.resourcerename;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

import software.amazon.awscdk.core.App;
import software.amazon.awscdk.core.Aspects;
import software.amazon.awscdk.core.CfnMacro;
import software.amazon.awscdk.core.CfnResource;
import software.amazon.awscdk.core.CfnStackSet;
import software.amazon.awscdk.core.CfnWaitConditionHandle;
import software.amazon.awscdk.core.Construct;
import software.amazon.awscdk.core.IConstruct;
import software.amazon.awscdk.core.Stack;
import software.amazon.awscdk.services.s3.Bucket;
import software.amazon.awscdk.services.s3.CfnBucket;

class StackResourceRenamerTest {
    /**
     * The operation every test uses. A bucket named "given" comes back as "Bucket-given", which
     * also shows the short type name the renamer passes in.
     */
    private static final IRenameOperation OPER = (resourceName, resourceType) -> resourceType + "-" + resourceName;

    private static Stack stack() {
        // Each call makes its own App, so tests never share a construct tree and the stack name is
        // always "Stack".
        return new Stack(new App(), "Stack");
    }

    private static CfnBucket bucket(Stack stack, String id, String bucketName) {
        return CfnBucket.Builder.create(stack, id).bucketName(bucketName).build();
    }

    private static CfnStackSet stackSet(Stack stack, String id) {
        // The stack set name is the lower-cased id, so "Sets" becomes "sets". That is why
        // assertions expect "StackSet-sets".
        return CfnStackSet.Builder.create(stack, id).permissionModel("SELF_MANAGED").stackSetName(id.toLowerCase()).build();
    }

    private static CfnResource plain(Stack stack, String id, String type, String property, String value) {
        // Builds a resource of any raw type. A null property leaves properties null, so the
        // resource synthesizes with no Properties, as the last test needs.
        return CfnResource.Builder.create(stack, id).type(type)
                .properties(property == null ? null : Collections.singletonMap(property, value)).build();
    }

    /** The synthesized Properties of the resource, from the template that app.synth() gives. */
    private static JsonNode properties(CfnResource resource) {
        Stack stack = Stack.of(resource);
        // Synthesizes the whole app from its root and picks this stack's template by name. The
        // template is plain maps and lists, which Jackson turns into a tree.
        Object template = ((App) stack.getNode().getRoot()).synth().getStackByName(stack.getStackName()).getTemplate();
        // The logical id is a token until it is resolved against the stack, so resolve is needed
        // to get the real key under Resources.
        String logicalId = (String) stack.resolve(stack.getLogicalId(resource));
        // path never throws: a missing resource or Properties key yields a missing node, which
        // callers test with isMissingNode.
        return new ObjectMapper().valueToTree(template).path("Resources").path(logicalId).path("Properties");
    }

    private static String name(CfnResource resource, String property) {
        JsonNode name = properties(resource).path(property);
        // Null stands for a property the template does not contain at all.
        return name.isMissingNode() ? null : name.asText();
    }

    @Test
    void renamesAStackInOneCall() {
        Stack stack = stack();
        CfnBucket named = bucket(stack, "Named", "given");
        CfnBucket unnamed = bucket(stack, "Unnamed", null);
        CfnStackSet stackSet = stackSet(stack, "Sets");
        // The unnamed bucket is expected to get a name built from its construct id "Unnamed",
        // while the named one is renamed from its given name.
        StackResourceRenamer.rename(stack, OPER);
        assertEquals("Bucket-given", name(named, "BucketName"));
        assertEquals("Bucket-Unnamed", name(unnamed, "BucketName"));
        assertEquals("StackSet-sets", name(stackSet, "StackSetName"));
    }

    @Test
    void renamesAsAnAspectBuiltWithOptions() {
        Stack stack = stack();
        CfnBucket bucket = bucket(stack, "Data", null);
        CfnStackSet stackSet = stackSet(stack, "Sets");
        // As an aspect, the renamer runs during synthesis, which properties() triggers, so no
        // explicit rename call is needed.
        Aspects.of(stack).add(StackResourceRenamer.Builder.create(OPER)
                .excludeResourceTypes(Collections.singletonList("StackSet")).build());
        assertEquals("Bucket-Data", name(bucket, "BucketName"));
        // An excluded type keeps the value given at construction, so the stack set stays "sets".
        assertEquals("sets", name(stackSet, "StackSetName"));
    }

    @Test
    void includeAndExcludeChooseTheTypes() {
        Stack included = stack();
        CfnBucket first = bucket(included, "First", null);
        CfnBucket second = bucket(included, "Second", "second");
        CfnStackSet leftOut = stackSet(included, "Sets");
        // Only Bucket is included, so both buckets are renamed and the stack set is left as built.
        StackResourceRenamer.rename(included, OPER, RenameProps.builder()
                .includeResourceTypes(Collections.singletonList("Bucket")).build());
        assertEquals("Bucket-First", name(first, "BucketName"));
        assertEquals("Bucket-second", name(second, "BucketName"));
        assertEquals("sets", name(leftOut, "StackSetName"));

        Stack excluded = stack();
        CfnBucket kept = bucket(excluded, "Kept", "kept");
        CfnStackSet renamed = stackSet(excluded, "Sets");
        CfnResource queue = plain(excluded, "Queue", "AWS::SQS::Queue", "QueueName", "jobs");
        // Bucket is in both lists and stays unrenamed, so exclusion is expected to win over
        // inclusion. The raw AWS::SQS::Queue is matched by its last segment, "Queue".
        StackResourceRenamer.rename(excluded, OPER, RenameProps.builder()
                .includeResourceTypes(Arrays.asList("Bucket", "StackSet", "Queue"))
                .excludeResourceTypes(Collections.singletonList("Bucket")).build());
        assertEquals("kept", name(kept, "BucketName"));
        assertEquals("StackSet-sets", name(renamed, "StackSetName"));
        assertEquals("Queue-jobs", name(queue, "QueueName"));
    }

    @Test
    void irregularNamesPointAtTheNameProperty() {
        Stack stack = stack();
        CfnMacro macro = CfnMacro.Builder.create(stack, "Macro").name("expand").functionName("fn").build();
        CfnResource group = plain(stack, "Group", "AWS::EC2::SecurityGroup", "GroupName", "web");
        CfnBucket bucket = bucket(stack, "Data", null);
        // Maps a type to the property that holds its name, for types where that is not the type
        // name plus "Name". The bucket checks that the default rule still holds alongside the map.
        Map<String, String> irregular = new HashMap<>();
        irregular.put("Macro", "Name");
        irregular.put("SecurityGroup", "GroupName");
        StackResourceRenamer.rename(stack, OPER, RenameProps.builder().irregularResourceNames(irregular).build());
        assertEquals("Macro-expand", name(macro, "Name"));
        assertEquals("SecurityGroup-web", name(group, "GroupName"));
        assertEquals("Bucket-Data", name(bucket, "BucketName"));
    }

    @Test
    void userCustomNameOnlyRenamesOnlyTheNamedResources() {
        Stack stack = stack();
        CfnBucket named = bucket(stack, "Named", "given");
        CfnBucket unnamed = bucket(stack, "Unnamed", null);
        CfnBucket logs = (CfnBucket) new Bucket(stack, "Logs").getNode().getDefaultChild();
        // Only a name the user set is rewritten. The unnamed CfnBucket and the L2 Bucket created
        // without a name end up with no BucketName at all.
        Aspects.of(stack).add(new StackResourceRenamer(OPER, RenameProps.builder().userCustomNameOnly(true).build()));
        assertEquals("Bucket-given", name(named, "BucketName"));
        assertEquals(null, name(unnamed, "BucketName"));
        assertEquals(null, name(logs, "BucketName"));
    }

    @Test
    void subclassOverridesRunFromTheModule() {
        List<String> types = new ArrayList<>();
        // The local subclass records each type handed to renameResource and vetoes the name
        // "fixed" through isTarget, checking that the base class calls both overridable hooks.
        class Renamer extends StackResourceRenamer {
            Renamer() {
                super(OPER);
            }

            @Override
            protected Boolean isTarget(Object resName) {
                return !"fixed".equals(resName);
            }

            @Override
            protected void renameResource(IConstruct node, String resTypeName) {
                types.add(resTypeName);
                super.renameResource(node, resTypeName);
            }
        }
        Stack stack = stack();
        CfnBucket fixed = bucket(stack, "Fixed", "fixed");
        CfnBucket other = bucket(stack, "Other", "other");
        CfnStackSet stackSet = stackSet(stack, "Sets");
        Aspects.of(stack).add(new Renamer());
        assertEquals("fixed", name(fixed, "BucketName"));
        assertEquals("Bucket-other", name(other, "BucketName"));
        assertEquals("StackSet-sets", name(stackSet, "StackSetName"));
        // The fixed bucket still reaches renameResource, so the isTarget veto applies only after
        // that hook is entered. Types are recorded in construct order.
        assertEquals(Arrays.asList("Bucket", "Bucket", "StackSet"), types);
    }

    @Test
    void requiredArgumentsFailInJava() {
        Stack stack = stack();
        // Each null argument raises NullPointerException with a message naming it. The
        // three-argument rename with null props reports the stack first.
        assertEquals("renameOper is required",
                assertThrows(NullPointerException.class, () -> new StackResourceRenamer((IRenameOperation) null)).getMessage());
        assertEquals("renameOper is required",
                assertThrows(NullPointerException.class, () -> StackResourceRenamer.Builder.create(null).build()).getMessage());
        assertEquals("renameOper is required",
                assertThrows(NullPointerException.class, () -> StackResourceRenamer.rename(stack, null)).getMessage());
        assertEquals("stack is required",
                assertThrows(NullPointerException.class, () -> StackResourceRenamer.rename(null, OPER, null)).getMessage());
        assertEquals("node is required",
                assertThrows(NullPointerException.class, () -> new StackResourceRenamer(OPER).visit(null)).getMessage());
    }

    @Test
    void namesComeFromTheConstructAndOnlyNamePropertiesAreWritten() {
        Stack stack = stack();
        // The default child of the L2 bucket is the CfnBucket it wraps. Its expected name comes
        // from the L2 construct's id, "Logs".
        CfnBucket logs = (CfnBucket) new Bucket(stack, "Logs").getNode().getDefaultChild();
        // A CfnBucket with id "Default" under "Archive" is expected to be named from its parent's
        // id, not from "Default".
        CfnBucket byDefault = CfnBucket.Builder.create(new Construct(stack, "Archive"), "Default").build();
        CfnWaitConditionHandle handle = new CfnWaitConditionHandle(stack, "Handle");
        CfnResource queue = plain(stack, "Queue", "AWS::SQS::Queue", null, null);
        StackResourceRenamer.rename(stack, OPER);
        assertEquals("Bucket-Logs", name(logs, "BucketName"));
        assertEquals("Bucket-Archive", name(byDefault, "BucketName"));
        // The wait condition handle has no name property and the queue was built without
        // properties. Both are expected to stay without Properties after renaming.
        assertTrue(properties(handle).isMissingNode());
        assertTrue(properties(queue).isMissingNode());
    }
}
