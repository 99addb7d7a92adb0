package unnamed

// Helper class for calculated UseCase information.
internal data class CalculatedUseCaseInfo(

    val appUseCases: java.util.LinkedHashSet<Any>,

    val cameraUseCases: ArrayList<Any>,

    // The UseCase list to be attached to camera.
    val cameraUseCasesToAttach: ArrayList<Any>,

    // The UseCase list to keep on camera.
    val cameraUseCasesToKeep: ArrayList<Any>,

    // The UseCase list to be detached from camera.
    val cameraUseCasesToDetach: ArrayList<Any>,

    val streamSharing: StreamSharing?,

    val placeholderForExtensions: PlaceholderForExtensions?,

    val useCaseConfigs: HashMap<Any, Any>,

    val primaryStreamSpecResult: StreamSpecQueryResult,

    val secondaryStreamSpecResult: StreamSpecQueryResult?
)
