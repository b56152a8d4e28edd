// Stands in for the client runtime that the sources import: the context handed to each (de)serializer.
package aws.smithy.kotlin.runtime.client

/**
 * This stub carries no attributes, unlike the runtime's context.
 */
public class ExecutionContext
