/*
 * A resolve result naming use cases required by a feature.
 */
package unnamed

data class UseCaseMissing(
    val requiredUseCases: String,
    val featureRequiring: FeatureBase,
) : ResolveResult
