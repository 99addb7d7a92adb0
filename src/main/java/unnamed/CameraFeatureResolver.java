/*
 * Gathers several roles behind one byte tag. Instances act as a component provider, a value
 * mapper, a name source and a stub for the WebView boundary, and create and toString switch on the
 * tag. A static method resolves a camera feature group. It reads required features, preferred
 * features and use cases from its group argument and checks that each feature has the use case it
 * needs. Only then does it ask a TaggedWrapper to resolve the preferred features by priority.
 * isGoogleSigned chooses which trusted digests apply and leaves the byte comparison to
 * findMatchingSignature. registerFeatureAdapters fills an encoder registry in one fixed order.
 */
package unnamed;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.util.Log;
import android.webkit.WebView;

import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class CameraFeatureResolver implements Attachable, Mapper, ProviderFactory {

    /**
     * A shared zero-length array that every supportedFeatures call returns, so callers get the same
     * instance each time.
     */
    public static final String[] emptyNames = new String[0];
    /**
     * Selects behaviour: create returns a BasicComponent only for 0x0a, and toString returns
     * "<NULL>" only for 0x08. Every other value takes the default branch of both.
     */
    public final byte type;

    @Override
    public final String[] supportedFeatures() {
        return emptyNames;
    }

    /**
     * Only casts: a byte[] or null passes through unchanged, and any other object throws
     * ClassCastException.
     */
    @Override
    public final Object apply(Object value) {
        return (byte[]) value;
    }

    /**
     * Always tags the instance 0x09, so create takes its registry branch and toString falls back
     * to Object.toString.
     */
    public CameraFeatureResolver(MultiRoleHolder c){
        this.type = 0x09;
        c.containsType(UseTorchAsFlashQuirk.class);
    }

    public CameraFeatureResolver(byte type){
        this.type = type;
    }
    /**
     * Tag 2 takes the default branch of both create and toString.
     */
    public static final  CameraFeatureResolver defaultInstance = new  CameraFeatureResolver((byte) 2);
    public static CameraFeatureResolver cachedInstance;
    /**
     * Returns null when the group has no features, when a required feature lacks its use case, or
     * when resolution reports an UnresolvedGroup. Throws IllegalArgumentException when a use case
     * has an undefined capture type. Otherwise returns the resolved feature group. The checks run
     * in a fixed order: unsupported use cases first, then required features, then priority
     * resolution of the preferred ones.
     */
    public static TaggedWrapper resolveFeatureGroup(UseCaseGroup useCaseGroup, CameraInfo cameraInfo) {
        // This wrapper serves only as the receiver of resolveByPriority; every outcome below
        // replaces it with the resolved group or null, or throws.
        TaggedWrapper resolvedFeatureGroup = new TaggedWrapper(cameraInfo, (byte) 9);
        Set<FeatureBase> requiredFeatures = (Set<FeatureBase>) useCaseGroup.features;
        Logging.debug("ResolvedFeatureGroup", "resolveFeatureGroup: sessionConfig = " + useCaseGroup + ", lensFacing = " + cameraInfo.getLensFacing());
        List<FeatureBase> preferredFeatures = (List<FeatureBase>) useCaseGroup.preferredFeatures;
        // With no features there is nothing to resolve, so null is returned before the use cases
        // are even read.
        if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
            return null;
        }
        List<PlaceholderForExtensions> useCases = (List<PlaceholderForExtensions>) useCaseGroup.useCases;
        if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
            DebugLog.report("Must have at least one required or preferred feature");
            return null;
        }

        // Image-capture features need a still capture use case in the session.
        boolean hasYuvInput = false;
        // hasYuvInput becomes true as soon as one use case is a StillCaptureUseCase. It gates
        // StillCaptureFeature both as a required feature and as a preferred one.
        if (useCases == null || !useCases.isEmpty()) {
            for (PlaceholderForExtensions useCase : useCases) {
                if (useCase instanceof StillCaptureUseCase) {
                    hasYuvInput = true;
                    break;
                }
            }
        }

        // Other features need a preview or video use case.
        boolean hasVideo = false;
        // The labelled block scans until it meets a VideoUseCase or a use case that
        // CaptureChecks.isVideoCapture accepts. Running out of elements breaks out before hasVideo is
        // set. For example, [StillCaptureUseCase, preview] sets it, while [StillCaptureUseCase]
        // alone leaves it false.
        if (useCases == null || !useCases.isEmpty()) {
            findVideoUseCase:
            {
                Iterator useCaseIterator = useCases.iterator();

                PlaceholderForExtensions useCase;
                do {
                    if (!useCaseIterator.hasNext()) {
                        break findVideoUseCase;
                    }

                    useCase = (PlaceholderForExtensions) useCaseIterator.next();
                } while (!(useCase instanceof VideoUseCase) && !CaptureChecks.isVideoCapture(useCase));

                hasVideo = true;
            }
        }

        Object resolvedGroup = null;
        // Checked before any feature. The first use case whose capture type is UNDEFINED ends the
        // search, and that outcome later becomes an IllegalArgumentException even if every feature
        // would be satisfied.
        for (PlaceholderForExtensions useCase : useCases) {
            if (ComponentFactory.captureTypeOf(useCase) == CaptureType.UNDEFINED) {
                resolvedGroup = new UnsupportedUseCase(useCase);
                break;
            }
        }

        if (resolvedGroup == null) {
            // Required features fail fast: the first one whose use case is absent becomes a
            // UseCaseMissing, and no priority resolution happens. Feature types not named here are
            // accepted without any use-case check.
            for (FeatureBase feature : requiredFeatures) {
                // A StillCaptureFeature that has its still capture use case is skipped by continue
                // and never reaches the preview check below.
                if (feature instanceof StillCaptureFeature) {
                    if (!hasYuvInput) {
                        resolvedGroup = new UseCaseMissing(CaptureType.IMAGE_CAPTURE.toString(), feature);
                        break;
                    }
                    continue;
                }

                // Skips the feature when it is none of FeatureDefaults, SurfaceFeature and
                // OutputFeature, or when a preview or video use case exists. So one of those three
                // without hasVideo falls through to the failure.
                if (!(feature instanceof FeatureDefaults) && !(feature instanceof SurfaceFeature) && !(feature instanceof OutputFeature) || hasVideo) {
                    continue;
                }

                // The required use-case text is the toString of both kinds joined by " or ".
                resolvedGroup = new UseCaseMissing(CaptureType.PREVIEW + " or " + CaptureType.VIDEO_CAPTURE, feature);
                break;
            }
        }

        if (resolvedGroup == null) {
            // Unlike a required one, a preferred StillCaptureFeature without a still capture use
            // case is dropped rather than reported. The remaining features keep their original
            // order.
            ArrayList featuresToResolve = new ArrayList();
            for (FeatureBase feature : preferredFeatures) {
                if (!(feature instanceof StillCaptureFeature) || hasYuvInput) {
                    featuresToResolve.add(feature);
                }
            }

            // Resolution starts at index 0 with an empty list, and its result is sorted below like
            // the other outcomes.
            resolvedGroup = resolvedFeatureGroup.resolveByPriority(useCaseGroup, featuresToResolve, 0, CollectionsKt.emptyList());
        }

        // Maps each outcome to the return value. A null result, or any other type from
        // resolveByPriority, ends in UnexpectedStateException.
        if (resolvedGroup instanceof ResolvedGroup) {
            resolvedFeatureGroup = ((ResolvedGroup) resolvedGroup).featureGroup;
            Logging.debug("ResolvedFeatureGroup", "resolvedFeatureGroup = " + resolvedFeatureGroup);
        } else if (resolvedGroup instanceof UnresolvedGroup) {
            // Resolution ran but reported the group as unsupported; this is logged, and null is
            // returned rather than thrown.
            DebugLog.report("Feature group is not supported");
            resolvedFeatureGroup = null;
        } else if (resolvedGroup instanceof UnsupportedUseCase) {
            // The message is the unsupported use case's text followed by " is not supported".
            throw new IllegalArgumentException(((UnsupportedUseCase) resolvedGroup).getUnsupportedUseCase() + " is not supported");
        } else {
            if (!(resolvedGroup instanceof UseCaseMissing)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }

            // Reports the missing use case together with the feature that needs it, and returns
            // null instead of throwing.
            DebugLog.reportJoined(" must be added for ", ((UseCaseMissing) resolvedGroup).getFeatureRequiring(), ((UseCaseMissing) resolvedGroup).getRequiredUseCases());
            resolvedFeatureGroup = null;
        }

        return resolvedFeatureGroup;
    }
    /**
     * True only when packageInfo and its signatures are non-null and its single signature matches
     * a trusted digest. Which digests count depends on the package. For an unlisted package name,
     * beTriggered stays true and any entry of TrustedSignatures.all may match.
     */
    public static final boolean isGoogleSigned(PackageInfo packageInfo) {
        // Play Store and Play services packages that are not system apps may only match the first trusted signature.
        boolean beTriggered = true;
        if(null != packageInfo){
            checkStorePackage: {

                // Breaking out of the label leaves beTriggered true; only the two listed package
                // names reach the flag check.
                if (!"com.android.vending".equals(packageInfo.packageName)) {
                    if (!"com.google.android.gms".equals(packageInfo.packageName)) {
                        break checkStorePackage;
                    }
                }

                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                // When applicationInfo is missing or has neither FLAG_SYSTEM nor
                // FLAG_UPDATED_SYSTEM_APP set, only TrustedSignatures.all[0] is accepted; if either
                // flag is set, the full list is.
                if (applicationInfo == null || (applicationInfo.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0) {
                    beTriggered = false;
                }
            }
        }


        // The null checks come first, so findMatchingSignature is never reached with a null
        // packageInfo.
        return null != packageInfo
                && null != packageInfo.signatures
                && null != (beTriggered
                        ? findMatchingSignature(packageInfo, TrustedSignatures.all)
                        : findMatchingSignature(packageInfo, TrustedSignatures.all[0]));
    }
    /**
     * Returns the first entry of hashes, in argument order, that equals the package's signature,
     * or null. With no hashes passed, the loop never runs and null is returned.
     */
    public static final SignatureDigest findMatchingSignature(PackageInfo packageInfo, SignatureDigest... hashes) {
        // A null signatures array returns null without logging the warning below.
        if (null == packageInfo.signatures) {
            return null;
        }
        // Any count other than one, zero included, logs this warning and returns null, so a
        // package with several signatures never matches.
        if (1 != packageInfo.signatures.length) {
            Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            return null;
        }
        // Equality is decided by SignatureDigest.equals against the raw bytes of the only
        // signature.
        SignatureBytes candidate = new SignatureBytes(packageInfo.signatures[0].toByteArray());
        for (int i = 0; i < hashes.length; i++) {
            if (hashes[i].equals(candidate)) {
                return hashes[i];
            }
        }
        return null;
    }

    /**
     * Tag 0x0a returns a fresh BasicComponent with no lookups. Every other tag fetches
     * RequiredDependency from lookup, makes sure the shared registry exists, and queries it with a
     * new RegistryKey. It then returns a fresh RegisteredComponent.
     */
    @Override
    public final Object createFromProvider(ComponentLookup lookup) {
        switch(this.type)
        {
            case 0x0a:

                return new BasicComponent();

            default:
            {
                RequiredDependency dependency = (RequiredDependency) lookup.get(RequiredDependency.class);
                Class<SharedRegistry> registryClass = SharedRegistry.class;
                synchronized (registryClass) {
                    RegistryKey key = new RegistryKey();
                    synchronized (registryClass) {
                        // The check-and-set of SharedRegistry.registry runs while this method
                        // holds the SharedRegistry class lock, so concurrent create calls here
                        // build at most one Registry.
                        Registry registry = SharedRegistry.registry;
                        if (registry == null) {
                            // Created on the first create call with a tag other than 0x0a, then
                            // kept in the static field for later calls.
                            registry = new Registry((byte) 1);
                            SharedRegistry.registry = registry;
                        }
                        RegistryEntry entry = (RegistryEntry) registry.lookup(key);
                    }
                }
                return new RegisteredComponent();
            }
        }
    }

    @Override
    public final String toString() {
        // Only tag 0x08 prints "<NULL>"; every other tag uses Object.toString, which gives the
        // class name and hash.
        switch (this.type) {
            case 0x08: {
                return "<NULL>";
            }
            default:
                return super.toString();
        }
    }
    /**
     * Always throws, so any path that reaches this method fails with UnsupportedOperationException
     * instead of returning a provider.
     */
    @Override
    public final WebViewProviderBoundaryInterface createWebView(WebView w) {
        throw new UnsupportedOperationException(
              "This should never happen, if this method was called it means we're trying to reach into "
              + "WebView APK code on an incompatible device. This most likely means the current method "
              + "is being called too early, or is being called on start-up rather than lazily");
    }
    /**
     * Like createWebView, every call throws UnsupportedOperationException.
     */
    @Override
    public final  StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException(
                "This should never happen, if this method was called it means we're trying to reach into "
                        + "WebView APK code on an incompatible device. This most likely means the current method "
                        + "is being called too early, or is being called on start-up rather than lazily");
    }
    /**
     * Registers one shared encoder instance for each record class on the given registry, in this
     * fixed order. Logging is registered within the same sequence, with its own encoder.
     */
    public final void registerFeatureAdapters(EncoderRegistry variableAdapters) {
        variableAdapters.register(EncodedRecord1.class, EncodedRecord1Encoder.instance);
        variableAdapters.register(EncodedRecord2.class, EncodedRecord2Encoder.instance);
        variableAdapters.register(EncodedRecord3.class, EncodedRecord3Encoder.instance);
        variableAdapters.register(EncodedRecord4.class, EncodedRecord4Encoder.instance);
        variableAdapters.register(EncodedRecord5.class, EncodedRecord5Encoder.instance);
        variableAdapters.register(EncodedRecord6.class, EncodedRecord6Encoder.instance);
        variableAdapters.register(EncodedRecord7.class, EncodedRecord7Encoder.instance);
        variableAdapters.register(EncodedRecord8.class, EncodedRecord8Encoder.instance);
        variableAdapters.register(EncodedRecord9.class, EncodedRecord9Encoder.instance);
        variableAdapters.register(EncodedRecord10.class, EncodedRecord10Encoder.instance);
        variableAdapters.register(EncodedRecord11.class, EncodedRecord11Encoder.instance);
        variableAdapters.register(EncodedRecord12.class, EncodedRecord12Encoder.instance);
        variableAdapters.register(EncodedRecord13.class, EncodedRecord13Encoder.instance);
        variableAdapters.register(EncodedRecord14.class, EncodedRecord14Encoder.instance);
        variableAdapters.register(EncodedRecord15.class, EncodedRecord15Encoder.instance);
        variableAdapters.register(EncodedRecord16.class, EncodedRecord16Encoder.instance);
        variableAdapters.register(EncodedRecord17.class, EncodedRecord17Encoder.instance);
        variableAdapters.register(EncodedRecord18.class, EncodedRecord18Encoder.instance);
        variableAdapters.register(EncodedRecord19.class, EncodedRecord19Encoder.instance);
        variableAdapters.register(EncodedRecord20.class, EncodedRecord20Encoder.instance);
        variableAdapters.register(EncodedRecord21.class, EncodedRecord21Encoder.instance);
        variableAdapters.register(EncodedRecord22.class, EncodedRecord22Encoder.instance);
        variableAdapters.register(EncodedRecord23.class, EncodedRecord23Encoder.instance);
        variableAdapters.register(EncodedRecord24.class, EncodedRecord24Encoder.instance);
        variableAdapters.register(EncodedRecord25.class, EncodedRecord25Encoder.instance);
        variableAdapters.register(EncodedRecord26.class, EncodedRecord26Encoder.instance);
        variableAdapters.register(EncodedRecord27.class, EncodedRecord27Encoder.instance);
        variableAdapters.register(EncodedRecord28.class, EncodedRecord28Encoder.instance);
        variableAdapters.register(EncodedRecord29.class, EncodedRecord29Encoder.instance);
        variableAdapters.register(EncodedRecord30.class, EncodedRecord30Encoder.instance);
        variableAdapters.register(EncodedRecord31.class, EncodedRecord31Encoder.instance);
        variableAdapters.register(EncodedRecord32.class, EncodedRecord32Encoder.instance);
        variableAdapters.register(EncodedRecord33.class, EncodedRecord33Encoder.instance);
        variableAdapters.register(EncodedRecord34.class, EncodedRecord34Encoder.instance);
        variableAdapters.register(EncodedRecord35.class, EncodedRecord35Encoder.instance);
        variableAdapters.register(EncodedRecord36.class, EncodedRecord36Encoder.instance);
        variableAdapters.register(EncodedRecord37.class, EncodedRecord37Encoder.instance);
        variableAdapters.register(EncodedRecord38.class, EncodedRecord38Encoder.instance);
        variableAdapters.register(EncodedRecord39.class, EncodedRecord39Encoder.instance);
        variableAdapters.register(EncodedRecord40.class, EncodedRecord40Encoder.instance);
        variableAdapters.register(EncodedRecord41.class, EncodedRecord41Encoder.instance);
        variableAdapters.register(EncodedRecord42.class, EncodedRecord42Encoder.instance);
        variableAdapters.register(EncodedRecord43.class, EncodedRecord43Encoder.instance);
        variableAdapters.register(EncodedRecord44.class, EncodedRecord44Encoder.instance);
        variableAdapters.register(EncodedRecord45.class, EncodedRecord45Encoder.instance);
        variableAdapters.register(EncodedRecord46.class, EncodedRecord46Encoder.instance);
        variableAdapters.register(EncodedRecord47.class, EncodedRecord47Encoder.instance);
        variableAdapters.register(EncodedRecord48.class, EncodedRecord48Encoder.instance);
        variableAdapters.register(EncodedRecord49.class, EncodedRecord49Encoder.instance);
        variableAdapters.register(EncodedRecord50.class, EncodedRecord50Encoder.instance);
        variableAdapters.register(Logging.class, LoggingEncoder.instance);
        variableAdapters.register(EncodedRecord52.class, EncodedRecord52Encoder.instance);
        variableAdapters.register(EncodedRecord53.class, EncodedRecord53Encoder.instance);
        variableAdapters.register(EncodedRecord54.class, EncodedRecord54Encoder.instance);
        variableAdapters.register(EncodedRecord55.class, EncodedRecord55Encoder.instance);
        variableAdapters.register(EncodedRecord56.class, EncodedRecord56Encoder.instance);
        variableAdapters.register(EncodedRecord57.class, EncodedRecord57Encoder.instance);
        variableAdapters.register(EncodedRecord58.class, EncodedRecord58Encoder.instance);
        variableAdapters.register(EncodedRecord59.class, EncodedRecord59Encoder.instance);
        variableAdapters.register(EncodedRecord60.class, EncodedRecord60Encoder.instance);
        variableAdapters.register(EncodedRecord61.class, EncodedRecord61Encoder.instance);
        variableAdapters.register(EncodedRecord62.class, EncodedRecord62Encoder.instance);
        variableAdapters.register(EncodedRecord63.class, EncodedRecord63Encoder.instance);
        variableAdapters.register(EncodedRecord64.class, EncodedRecord64Encoder.instance);
        variableAdapters.register(EncodedRecord65.class, EncodedRecord65Encoder.instance);
        variableAdapters.register(EncodedRecord66.class, EncodedRecord66Encoder.instance);
        variableAdapters.register(EncodedRecord67.class, EncodedRecord67Encoder.instance);
        variableAdapters.register(EncodedRecord68.class, EncodedRecord68Encoder.instance);
        variableAdapters.register(EncodedRecord69.class, EncodedRecord69Encoder.instance);
        variableAdapters.register(EncodedRecord70.class, EncodedRecord70Encoder.instance);
        variableAdapters.register(EncodedRecord71.class, EncodedRecord71Encoder.instance);
        variableAdapters.register(EncodedRecord72.class, EncodedRecord72Encoder.instance);
        variableAdapters.register(EncodedRecord73.class, EncodedRecord73Encoder.instance);
        variableAdapters.register(EncodedRecord74.class, EncodedRecord74Encoder.instance);
        variableAdapters.register(EncodedRecord75.class, EncodedRecord75Encoder.instance);
        variableAdapters.register(EncodedRecord76.class, EncodedRecord76Encoder.instance);
        variableAdapters.register(EncodedRecord77.class, EncodedRecord77Encoder.instance);
        variableAdapters.register(EncodedRecord78.class, EncodedRecord78Encoder.instance);
        variableAdapters.register(EncodedRecord79.class, EncodedRecord79Encoder.instance);
        variableAdapters.register(EncodedRecord80.class, EncodedRecord80Encoder.instance);
        variableAdapters.register(EncodedRecord81.class, EncodedRecord81Encoder.instance);
        variableAdapters.register(EncodedRecord82.class, EncodedRecord82Encoder.instance);
        variableAdapters.register(EncodedRecord83.class, EncodedRecord83Encoder.instance);
        variableAdapters.register(EncodedRecord84.class, EncodedRecord84Encoder.instance);
        variableAdapters.register(EncodedRecord85.class, EncodedRecord85Encoder.instance);
        variableAdapters.register(EncodedRecord86.class, EncodedRecord86Encoder.instance);
        variableAdapters.register(EncodedRecord87.class, EncodedRecord87Encoder.instance);
        variableAdapters.register(EncodedRecord88.class, EncodedRecord88Encoder.instance);
        variableAdapters.register(EncodedRecord89.class, EncodedRecord89Encoder.instance);
        variableAdapters.register(EncodedRecord90.class, EncodedRecord90Encoder.instance);
        variableAdapters.register(EncodedRecord91.class, EncodedRecord91Encoder.instance);
        variableAdapters.register(EncodedRecord92.class, EncodedRecord92Encoder.instance);
        variableAdapters.register(EncodedRecord93.class, EncodedRecord93Encoder.instance);
        variableAdapters.register(EncodedRecord94.class, EncodedRecord94Encoder.instance);
        variableAdapters.register(EncodedRecord95.class, EncodedRecord95Encoder.instance);
        variableAdapters.register(EncodedRecord96.class, EncodedRecord96Encoder.instance);
        variableAdapters.register(EncodedRecord97.class, EncodedRecord97Encoder.instance);
        variableAdapters.register(EncodedRecord98.class, EncodedRecord98Encoder.instance);
        variableAdapters.register(EncodedRecord99.class, EncodedRecord99Encoder.instance);
        variableAdapters.register(EncodedRecord100.class, EncodedRecord100Encoder.instance);
        variableAdapters.register(EncodedRecord101.class, EncodedRecord101Encoder.instance);
        variableAdapters.register(EncodedRecord102.class, EncodedRecord102Encoder.instance);
        variableAdapters.register(EncodedRecord103.class, EncodedRecord103Encoder.instance);
        variableAdapters.register(EncodedRecord104.class, EncodedRecord104Encoder.instance);
        variableAdapters.register(EncodedRecord105.class, EncodedRecord105Encoder.instance);
        variableAdapters.register(EncodedRecord106.class, EncodedRecord106Encoder.instance);
        variableAdapters.register(EncodedRecord107.class, EncodedRecord107Encoder.instance);
        variableAdapters.register(EncodedRecord108.class, EncodedRecord108Encoder.instance);
        variableAdapters.register(EncodedRecord109.class, EncodedRecord109Encoder.instance);
        variableAdapters.register(EncodedRecord110.class, EncodedRecord110Encoder.instance);
        variableAdapters.register(EncodedRecord111.class, EncodedRecord111Encoder.instance);
        variableAdapters.register(EncodedRecord112.class, EncodedRecord112Encoder.instance);
        variableAdapters.register(EncodedRecord113.class, EncodedRecord113Encoder.instance);
        variableAdapters.register(EncodedRecord114.class, EncodedRecord114Encoder.instance);
        variableAdapters.register(EncodedRecord115.class, EncodedRecord115Encoder.instance);
        variableAdapters.register(EncodedRecord116.class, EncodedRecord116Encoder.instance);
        variableAdapters.register(EncodedRecord117.class, EncodedRecord117Encoder.instance);
        variableAdapters.register(EncodedRecord118.class, EncodedRecord118Encoder.instance);
        variableAdapters.register(EncodedRecord119.class, EncodedRecord119Encoder.instance);
        variableAdapters.register(EncodedRecord120.class, EncodedRecord120Encoder.instance);
        variableAdapters.register(EncodedRecord121.class, EncodedRecord121Encoder.instance);
        variableAdapters.register(EncodedRecord122.class, EncodedRecord122Encoder.instance);
        variableAdapters.register(EncodedRecord123.class, EncodedRecord123Encoder.instance);
        variableAdapters.register(EncodedRecord124.class, EncodedRecord124Encoder.instance);
        variableAdapters.register(EncodedRecord125.class, EncodedRecord125Encoder.instance);
        variableAdapters.register(EncodedRecord126.class, EncodedRecord126Encoder.instance);
        variableAdapters.register(EncodedRecord127.class, EncodedRecord127Encoder.instance);
        variableAdapters.register(EncodedRecord128.class, EncodedRecord128Encoder.instance);
        variableAdapters.register(EncodedRecord129.class, EncodedRecord129Encoder.instance);
        variableAdapters.register(EncodedRecord130.class, EncodedRecord130Encoder.instance);
        variableAdapters.register(EncodedRecord131.class, EncodedRecord131Encoder.instance);
        variableAdapters.register(EncodedRecord132.class, EncodedRecord132Encoder.instance);
        variableAdapters.register(EncodedRecord133.class, EncodedRecord133Encoder.instance);
        variableAdapters.register(EncodedRecord134.class, EncodedRecord134Encoder.instance);
        variableAdapters.register(EncodedRecord135.class, EncodedRecord135Encoder.instance);
        variableAdapters.register(EncodedRecord136.class, EncodedRecord136Encoder.instance);
        variableAdapters.register(EncodedRecord137.class, EncodedRecord137Encoder.instance);
        variableAdapters.register(EncodedRecord138.class, EncodedRecord138Encoder.instance);
        variableAdapters.register(EncodedRecord139.class, EncodedRecord139Encoder.instance);
        variableAdapters.register(EncodedRecord140.class, EncodedRecord140Encoder.instance);
        variableAdapters.register(EncodedRecord141.class, EncodedRecord141Encoder.instance);

    }

}
