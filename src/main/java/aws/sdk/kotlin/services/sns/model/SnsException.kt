package aws.sdk.kotlin.services.sns.model

import aws.sdk.kotlin.runtime.AwsServiceException

/**
 * The base of every exception that the service raises.
 */
public open class SnsException(message: String?, cause: Throwable?) : AwsServiceException(message, cause) {
    /**
     * Constructor for exceptions without a cause. Every subclass here passes only its builder's
     * message.
     */
    public constructor(message: String?) : this(message, null)
}
