/*
 * The numbered ML Kit telemetry record types and one shared encoder instance for each, as
 * CameraFeatureResolver.registerFeatureAdapters registers them (slot 51 is Logging, with
 * LoggingEncoder; EncodedRecord140 is public, in its own file).
 */
package unnamed;

interface EncoderRegistry {
    EncoderRegistry register(Class<?> type, Object encoder);
}

final class LoggingEncoder { static final LoggingEncoder instance = new LoggingEncoder(); }

final class EncodedRecord1 {}
final class EncodedRecord1Encoder { static final EncodedRecord1Encoder instance = new EncodedRecord1Encoder(); }
final class EncodedRecord2 {}
final class EncodedRecord2Encoder { static final EncodedRecord2Encoder instance = new EncodedRecord2Encoder(); }
final class EncodedRecord3 {}
final class EncodedRecord3Encoder { static final EncodedRecord3Encoder instance = new EncodedRecord3Encoder(); }
final class EncodedRecord4 {}
final class EncodedRecord4Encoder { static final EncodedRecord4Encoder instance = new EncodedRecord4Encoder(); }
final class EncodedRecord5 {}
final class EncodedRecord5Encoder { static final EncodedRecord5Encoder instance = new EncodedRecord5Encoder(); }
final class EncodedRecord6 {}
final class EncodedRecord6Encoder { static final EncodedRecord6Encoder instance = new EncodedRecord6Encoder(); }
final class EncodedRecord7 {}
final class EncodedRecord7Encoder { static final EncodedRecord7Encoder instance = new EncodedRecord7Encoder(); }
final class EncodedRecord8 {}
final class EncodedRecord8Encoder { static final EncodedRecord8Encoder instance = new EncodedRecord8Encoder(); }
final class EncodedRecord9 {}
final class EncodedRecord9Encoder { static final EncodedRecord9Encoder instance = new EncodedRecord9Encoder(); }
final class EncodedRecord10 {}
final class EncodedRecord10Encoder { static final EncodedRecord10Encoder instance = new EncodedRecord10Encoder(); }
final class EncodedRecord11 {}
final class EncodedRecord11Encoder { static final EncodedRecord11Encoder instance = new EncodedRecord11Encoder(); }
final class EncodedRecord12 {}
final class EncodedRecord12Encoder { static final EncodedRecord12Encoder instance = new EncodedRecord12Encoder(); }
final class EncodedRecord13 {}
final class EncodedRecord13Encoder { static final EncodedRecord13Encoder instance = new EncodedRecord13Encoder(); }
final class EncodedRecord14 {}
final class EncodedRecord14Encoder { static final EncodedRecord14Encoder instance = new EncodedRecord14Encoder(); }
final class EncodedRecord15 {}
final class EncodedRecord15Encoder { static final EncodedRecord15Encoder instance = new EncodedRecord15Encoder(); }
final class EncodedRecord16 {}
final class EncodedRecord16Encoder { static final EncodedRecord16Encoder instance = new EncodedRecord16Encoder(); }
final class EncodedRecord17 {}
final class EncodedRecord17Encoder { static final EncodedRecord17Encoder instance = new EncodedRecord17Encoder(); }
final class EncodedRecord18 {}
final class EncodedRecord18Encoder { static final EncodedRecord18Encoder instance = new EncodedRecord18Encoder(); }
final class EncodedRecord19 {}
final class EncodedRecord19Encoder { static final EncodedRecord19Encoder instance = new EncodedRecord19Encoder(); }
final class EncodedRecord20 {}
final class EncodedRecord20Encoder { static final EncodedRecord20Encoder instance = new EncodedRecord20Encoder(); }
final class EncodedRecord21 {}
final class EncodedRecord21Encoder { static final EncodedRecord21Encoder instance = new EncodedRecord21Encoder(); }
final class EncodedRecord22 {}
final class EncodedRecord22Encoder { static final EncodedRecord22Encoder instance = new EncodedRecord22Encoder(); }
final class EncodedRecord23 {}
final class EncodedRecord23Encoder { static final EncodedRecord23Encoder instance = new EncodedRecord23Encoder(); }
final class EncodedRecord24 {}
final class EncodedRecord24Encoder { static final EncodedRecord24Encoder instance = new EncodedRecord24Encoder(); }
final class EncodedRecord25 {}
final class EncodedRecord25Encoder { static final EncodedRecord25Encoder instance = new EncodedRecord25Encoder(); }
final class EncodedRecord26 {}
final class EncodedRecord26Encoder { static final EncodedRecord26Encoder instance = new EncodedRecord26Encoder(); }
final class EncodedRecord27 {}
final class EncodedRecord27Encoder { static final EncodedRecord27Encoder instance = new EncodedRecord27Encoder(); }
final class EncodedRecord28 {}
final class EncodedRecord28Encoder { static final EncodedRecord28Encoder instance = new EncodedRecord28Encoder(); }
final class EncodedRecord29 {}
final class EncodedRecord29Encoder { static final EncodedRecord29Encoder instance = new EncodedRecord29Encoder(); }
final class EncodedRecord30 {}
final class EncodedRecord30Encoder { static final EncodedRecord30Encoder instance = new EncodedRecord30Encoder(); }
final class EncodedRecord31 {}
final class EncodedRecord31Encoder { static final EncodedRecord31Encoder instance = new EncodedRecord31Encoder(); }
final class EncodedRecord32 {}
final class EncodedRecord32Encoder { static final EncodedRecord32Encoder instance = new EncodedRecord32Encoder(); }
final class EncodedRecord33 {}
final class EncodedRecord33Encoder { static final EncodedRecord33Encoder instance = new EncodedRecord33Encoder(); }
final class EncodedRecord34 {}
final class EncodedRecord34Encoder { static final EncodedRecord34Encoder instance = new EncodedRecord34Encoder(); }
final class EncodedRecord35 {}
final class EncodedRecord35Encoder { static final EncodedRecord35Encoder instance = new EncodedRecord35Encoder(); }
final class EncodedRecord36 {}
final class EncodedRecord36Encoder { static final EncodedRecord36Encoder instance = new EncodedRecord36Encoder(); }
final class EncodedRecord37 {}
final class EncodedRecord37Encoder { static final EncodedRecord37Encoder instance = new EncodedRecord37Encoder(); }
final class EncodedRecord38 {}
final class EncodedRecord38Encoder { static final EncodedRecord38Encoder instance = new EncodedRecord38Encoder(); }
final class EncodedRecord39 {}
final class EncodedRecord39Encoder { static final EncodedRecord39Encoder instance = new EncodedRecord39Encoder(); }
final class EncodedRecord40 {}
final class EncodedRecord40Encoder { static final EncodedRecord40Encoder instance = new EncodedRecord40Encoder(); }
final class EncodedRecord41 {}
final class EncodedRecord41Encoder { static final EncodedRecord41Encoder instance = new EncodedRecord41Encoder(); }
final class EncodedRecord42 {}
final class EncodedRecord42Encoder { static final EncodedRecord42Encoder instance = new EncodedRecord42Encoder(); }
final class EncodedRecord43 {}
final class EncodedRecord43Encoder { static final EncodedRecord43Encoder instance = new EncodedRecord43Encoder(); }
final class EncodedRecord44 {}
final class EncodedRecord44Encoder { static final EncodedRecord44Encoder instance = new EncodedRecord44Encoder(); }
final class EncodedRecord45 {}
final class EncodedRecord45Encoder { static final EncodedRecord45Encoder instance = new EncodedRecord45Encoder(); }
final class EncodedRecord46 {}
final class EncodedRecord46Encoder { static final EncodedRecord46Encoder instance = new EncodedRecord46Encoder(); }
final class EncodedRecord47 {}
final class EncodedRecord47Encoder { static final EncodedRecord47Encoder instance = new EncodedRecord47Encoder(); }
final class EncodedRecord48 {}
final class EncodedRecord48Encoder { static final EncodedRecord48Encoder instance = new EncodedRecord48Encoder(); }
final class EncodedRecord49 {}
final class EncodedRecord49Encoder { static final EncodedRecord49Encoder instance = new EncodedRecord49Encoder(); }
final class EncodedRecord50 {}
final class EncodedRecord50Encoder { static final EncodedRecord50Encoder instance = new EncodedRecord50Encoder(); }
final class EncodedRecord52 {}
final class EncodedRecord52Encoder { static final EncodedRecord52Encoder instance = new EncodedRecord52Encoder(); }
final class EncodedRecord53 {}
final class EncodedRecord53Encoder { static final EncodedRecord53Encoder instance = new EncodedRecord53Encoder(); }
final class EncodedRecord54 {}
final class EncodedRecord54Encoder { static final EncodedRecord54Encoder instance = new EncodedRecord54Encoder(); }
final class EncodedRecord55 {}
final class EncodedRecord55Encoder { static final EncodedRecord55Encoder instance = new EncodedRecord55Encoder(); }
final class EncodedRecord56 {}
final class EncodedRecord56Encoder { static final EncodedRecord56Encoder instance = new EncodedRecord56Encoder(); }
final class EncodedRecord57 {}
final class EncodedRecord57Encoder { static final EncodedRecord57Encoder instance = new EncodedRecord57Encoder(); }
final class EncodedRecord58 {}
final class EncodedRecord58Encoder { static final EncodedRecord58Encoder instance = new EncodedRecord58Encoder(); }
final class EncodedRecord59 {}
final class EncodedRecord59Encoder { static final EncodedRecord59Encoder instance = new EncodedRecord59Encoder(); }
final class EncodedRecord60 {}
final class EncodedRecord60Encoder { static final EncodedRecord60Encoder instance = new EncodedRecord60Encoder(); }
final class EncodedRecord61 {}
final class EncodedRecord61Encoder { static final EncodedRecord61Encoder instance = new EncodedRecord61Encoder(); }
final class EncodedRecord62 {}
final class EncodedRecord62Encoder { static final EncodedRecord62Encoder instance = new EncodedRecord62Encoder(); }
final class EncodedRecord63 {}
final class EncodedRecord63Encoder { static final EncodedRecord63Encoder instance = new EncodedRecord63Encoder(); }
final class EncodedRecord64 {}
final class EncodedRecord64Encoder { static final EncodedRecord64Encoder instance = new EncodedRecord64Encoder(); }
final class EncodedRecord65 {}
final class EncodedRecord65Encoder { static final EncodedRecord65Encoder instance = new EncodedRecord65Encoder(); }
final class EncodedRecord66 {}
final class EncodedRecord66Encoder { static final EncodedRecord66Encoder instance = new EncodedRecord66Encoder(); }
final class EncodedRecord67 {}
final class EncodedRecord67Encoder { static final EncodedRecord67Encoder instance = new EncodedRecord67Encoder(); }
final class EncodedRecord68 {}
final class EncodedRecord68Encoder { static final EncodedRecord68Encoder instance = new EncodedRecord68Encoder(); }
final class EncodedRecord69 {}
final class EncodedRecord69Encoder { static final EncodedRecord69Encoder instance = new EncodedRecord69Encoder(); }
final class EncodedRecord70 {}
final class EncodedRecord70Encoder { static final EncodedRecord70Encoder instance = new EncodedRecord70Encoder(); }
final class EncodedRecord71 {}
final class EncodedRecord71Encoder { static final EncodedRecord71Encoder instance = new EncodedRecord71Encoder(); }
final class EncodedRecord72 {}
final class EncodedRecord72Encoder { static final EncodedRecord72Encoder instance = new EncodedRecord72Encoder(); }
final class EncodedRecord73 {}
final class EncodedRecord73Encoder { static final EncodedRecord73Encoder instance = new EncodedRecord73Encoder(); }
final class EncodedRecord74 {}
final class EncodedRecord74Encoder { static final EncodedRecord74Encoder instance = new EncodedRecord74Encoder(); }
final class EncodedRecord75 {}
final class EncodedRecord75Encoder { static final EncodedRecord75Encoder instance = new EncodedRecord75Encoder(); }
final class EncodedRecord76 {}
final class EncodedRecord76Encoder { static final EncodedRecord76Encoder instance = new EncodedRecord76Encoder(); }
final class EncodedRecord77 {}
final class EncodedRecord77Encoder { static final EncodedRecord77Encoder instance = new EncodedRecord77Encoder(); }
final class EncodedRecord78 {}
final class EncodedRecord78Encoder { static final EncodedRecord78Encoder instance = new EncodedRecord78Encoder(); }
final class EncodedRecord79 {}
final class EncodedRecord79Encoder { static final EncodedRecord79Encoder instance = new EncodedRecord79Encoder(); }
final class EncodedRecord80 {}
final class EncodedRecord80Encoder { static final EncodedRecord80Encoder instance = new EncodedRecord80Encoder(); }
final class EncodedRecord81 {}
final class EncodedRecord81Encoder { static final EncodedRecord81Encoder instance = new EncodedRecord81Encoder(); }
final class EncodedRecord82 {}
final class EncodedRecord82Encoder { static final EncodedRecord82Encoder instance = new EncodedRecord82Encoder(); }
final class EncodedRecord83 {}
final class EncodedRecord83Encoder { static final EncodedRecord83Encoder instance = new EncodedRecord83Encoder(); }
final class EncodedRecord84 {}
final class EncodedRecord84Encoder { static final EncodedRecord84Encoder instance = new EncodedRecord84Encoder(); }
final class EncodedRecord85 {}
final class EncodedRecord85Encoder { static final EncodedRecord85Encoder instance = new EncodedRecord85Encoder(); }
final class EncodedRecord86 {}
final class EncodedRecord86Encoder { static final EncodedRecord86Encoder instance = new EncodedRecord86Encoder(); }
final class EncodedRecord87 {}
final class EncodedRecord87Encoder { static final EncodedRecord87Encoder instance = new EncodedRecord87Encoder(); }
final class EncodedRecord88 {}
final class EncodedRecord88Encoder { static final EncodedRecord88Encoder instance = new EncodedRecord88Encoder(); }
final class EncodedRecord89 {}
final class EncodedRecord89Encoder { static final EncodedRecord89Encoder instance = new EncodedRecord89Encoder(); }
final class EncodedRecord90 {}
final class EncodedRecord90Encoder { static final EncodedRecord90Encoder instance = new EncodedRecord90Encoder(); }
final class EncodedRecord91 {}
final class EncodedRecord91Encoder { static final EncodedRecord91Encoder instance = new EncodedRecord91Encoder(); }
final class EncodedRecord92 {}
final class EncodedRecord92Encoder { static final EncodedRecord92Encoder instance = new EncodedRecord92Encoder(); }
final class EncodedRecord93 {}
final class EncodedRecord93Encoder { static final EncodedRecord93Encoder instance = new EncodedRecord93Encoder(); }
final class EncodedRecord94 {}
final class EncodedRecord94Encoder { static final EncodedRecord94Encoder instance = new EncodedRecord94Encoder(); }
final class EncodedRecord95 {}
final class EncodedRecord95Encoder { static final EncodedRecord95Encoder instance = new EncodedRecord95Encoder(); }
final class EncodedRecord96 {}
final class EncodedRecord96Encoder { static final EncodedRecord96Encoder instance = new EncodedRecord96Encoder(); }
final class EncodedRecord97 {}
final class EncodedRecord97Encoder { static final EncodedRecord97Encoder instance = new EncodedRecord97Encoder(); }
final class EncodedRecord98 {}
final class EncodedRecord98Encoder { static final EncodedRecord98Encoder instance = new EncodedRecord98Encoder(); }
final class EncodedRecord99 {}
final class EncodedRecord99Encoder { static final EncodedRecord99Encoder instance = new EncodedRecord99Encoder(); }
final class EncodedRecord100 {}
final class EncodedRecord100Encoder { static final EncodedRecord100Encoder instance = new EncodedRecord100Encoder(); }
final class EncodedRecord101 {}
final class EncodedRecord101Encoder { static final EncodedRecord101Encoder instance = new EncodedRecord101Encoder(); }
final class EncodedRecord102 {}
final class EncodedRecord102Encoder { static final EncodedRecord102Encoder instance = new EncodedRecord102Encoder(); }
final class EncodedRecord103 {}
final class EncodedRecord103Encoder { static final EncodedRecord103Encoder instance = new EncodedRecord103Encoder(); }
final class EncodedRecord104 {}
final class EncodedRecord104Encoder { static final EncodedRecord104Encoder instance = new EncodedRecord104Encoder(); }
final class EncodedRecord105 {}
final class EncodedRecord105Encoder { static final EncodedRecord105Encoder instance = new EncodedRecord105Encoder(); }
final class EncodedRecord106 {}
final class EncodedRecord106Encoder { static final EncodedRecord106Encoder instance = new EncodedRecord106Encoder(); }
final class EncodedRecord107 {}
final class EncodedRecord107Encoder { static final EncodedRecord107Encoder instance = new EncodedRecord107Encoder(); }
final class EncodedRecord108 {}
final class EncodedRecord108Encoder { static final EncodedRecord108Encoder instance = new EncodedRecord108Encoder(); }
final class EncodedRecord109 {}
final class EncodedRecord109Encoder { static final EncodedRecord109Encoder instance = new EncodedRecord109Encoder(); }
final class EncodedRecord110 {}
final class EncodedRecord110Encoder { static final EncodedRecord110Encoder instance = new EncodedRecord110Encoder(); }
final class EncodedRecord111 {}
final class EncodedRecord111Encoder { static final EncodedRecord111Encoder instance = new EncodedRecord111Encoder(); }
final class EncodedRecord112 {}
final class EncodedRecord112Encoder { static final EncodedRecord112Encoder instance = new EncodedRecord112Encoder(); }
final class EncodedRecord113 {}
final class EncodedRecord113Encoder { static final EncodedRecord113Encoder instance = new EncodedRecord113Encoder(); }
final class EncodedRecord114 {}
final class EncodedRecord114Encoder { static final EncodedRecord114Encoder instance = new EncodedRecord114Encoder(); }
final class EncodedRecord115 {}
final class EncodedRecord115Encoder { static final EncodedRecord115Encoder instance = new EncodedRecord115Encoder(); }
final class EncodedRecord116 {}
final class EncodedRecord116Encoder { static final EncodedRecord116Encoder instance = new EncodedRecord116Encoder(); }
final class EncodedRecord117 {}
final class EncodedRecord117Encoder { static final EncodedRecord117Encoder instance = new EncodedRecord117Encoder(); }
final class EncodedRecord118 {}
final class EncodedRecord118Encoder { static final EncodedRecord118Encoder instance = new EncodedRecord118Encoder(); }
final class EncodedRecord119 {}
final class EncodedRecord119Encoder { static final EncodedRecord119Encoder instance = new EncodedRecord119Encoder(); }
final class EncodedRecord120 {}
final class EncodedRecord120Encoder { static final EncodedRecord120Encoder instance = new EncodedRecord120Encoder(); }
final class EncodedRecord121 {}
final class EncodedRecord121Encoder { static final EncodedRecord121Encoder instance = new EncodedRecord121Encoder(); }
final class EncodedRecord122 {}
final class EncodedRecord122Encoder { static final EncodedRecord122Encoder instance = new EncodedRecord122Encoder(); }
final class EncodedRecord123 {}
final class EncodedRecord123Encoder { static final EncodedRecord123Encoder instance = new EncodedRecord123Encoder(); }
final class EncodedRecord124 {}
final class EncodedRecord124Encoder { static final EncodedRecord124Encoder instance = new EncodedRecord124Encoder(); }
final class EncodedRecord125 {}
final class EncodedRecord125Encoder { static final EncodedRecord125Encoder instance = new EncodedRecord125Encoder(); }
final class EncodedRecord126 {}
final class EncodedRecord126Encoder { static final EncodedRecord126Encoder instance = new EncodedRecord126Encoder(); }
final class EncodedRecord127 {}
final class EncodedRecord127Encoder { static final EncodedRecord127Encoder instance = new EncodedRecord127Encoder(); }
final class EncodedRecord128 {}
final class EncodedRecord128Encoder { static final EncodedRecord128Encoder instance = new EncodedRecord128Encoder(); }
final class EncodedRecord129 {}
final class EncodedRecord129Encoder { static final EncodedRecord129Encoder instance = new EncodedRecord129Encoder(); }
final class EncodedRecord130 {}
final class EncodedRecord130Encoder { static final EncodedRecord130Encoder instance = new EncodedRecord130Encoder(); }
final class EncodedRecord131 {}
final class EncodedRecord131Encoder { static final EncodedRecord131Encoder instance = new EncodedRecord131Encoder(); }
final class EncodedRecord132 {}
final class EncodedRecord132Encoder { static final EncodedRecord132Encoder instance = new EncodedRecord132Encoder(); }
final class EncodedRecord133 {}
final class EncodedRecord133Encoder { static final EncodedRecord133Encoder instance = new EncodedRecord133Encoder(); }
final class EncodedRecord134 {}
final class EncodedRecord134Encoder { static final EncodedRecord134Encoder instance = new EncodedRecord134Encoder(); }
final class EncodedRecord135 {}
final class EncodedRecord135Encoder { static final EncodedRecord135Encoder instance = new EncodedRecord135Encoder(); }
final class EncodedRecord136 {}
final class EncodedRecord136Encoder { static final EncodedRecord136Encoder instance = new EncodedRecord136Encoder(); }
final class EncodedRecord137 {}
final class EncodedRecord137Encoder { static final EncodedRecord137Encoder instance = new EncodedRecord137Encoder(); }
final class EncodedRecord138 {}
final class EncodedRecord138Encoder { static final EncodedRecord138Encoder instance = new EncodedRecord138Encoder(); }
final class EncodedRecord139 {}
final class EncodedRecord139Encoder { static final EncodedRecord139Encoder instance = new EncodedRecord139Encoder(); }
final class EncodedRecord140Encoder { static final EncodedRecord140Encoder instance = new EncodedRecord140Encoder(); }
final class EncodedRecord141 {}
final class EncodedRecord141Encoder { static final EncodedRecord141Encoder instance = new EncodedRecord141Encoder(); }
