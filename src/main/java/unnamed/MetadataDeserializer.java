/*
 * Turns the header data of a KotlinClassFile into deserialized class data or a package member
 * scope. Both readers take the header's data or incompatibleData, keep it only for matching header
 * kinds, and parse it with the header strings. On a failure they use the metadata version to
 * decide whether to rethrow or return null. The components field must be set first, because most
 * methods read getComponents() and fail while it is unset.
 */
package unnamed;

import java.util.Set;

public final class MetadataDeserializer {
    /**
     * Must be assigned before any reading method runs; getComponents throws while it is null.
     */
    public ContentPipeline components;

    /**
     * Header kinds accepted by createDeserializedScope.
     */
    public static final Set<HeaderKind> facadeKinds = ArrayHelpers.toSet(new HeaderKind[]{HeaderKind.FILE_FACADE, HeaderKind.MULTIFILE_CLASS_PART});
    /**
     * The only header kind accepted by readDeserializedMembers.
     */
    public static final Set<HeaderKind> classKinds = SetFactory.single(HeaderKind.CLASS);

    static {
        new MetaVersion(new int[]{1, 1, 2}, false);
    }

    /**
     * hasSkipCompatibility matches this exact version, patch number included.
     */
    public static final MetaVersion VERSION_1_1_11 = new MetaVersion(new int[]{1, 1, 11}, false);
    public static final MetaVersion VERSION_1_1_13 = new MetaVersion(new int[]{1, 1, 13}, false);

    public final ClassDataBundle readDeserializedMembers(KotlinClassFile classOrPart) {
        ClassHeader header = classOrPart.header;
        MetaVersion metadataVersion = header.metadataVersion;
        String[] data = header.data;
        // Falls back to incompatibleData, then drops the data unless the header kind is CLASS;
        // missing data or strings ends the read with null.
        if (data == null) data = header.incompatibleData;
        if (data != null && !classKinds.contains(header.kind)) data = null;
        if (data == null || header.strings == null) return null;

        HttpHeader dataAndStrings = null;
        try {
            try {
                if (false) {
                    throw (ProtoParseException) null;
                }
                dataAndStrings = ProtoReader.readClassData(data, header.strings);
            }
            catch (ProtoParseException e) {
                // A parse error becomes an IllegalStateException naming the file location, and the
                // outer catch then judges it like any other failure.
                throw new IllegalStateException("Could not read data from " + classOrPart.location(), e);
            }
        }
        catch (Throwable e2) {
            // A failure is rethrown only when the metadata version is compatible; for an
            // incompatible version it is swallowed and the method returns null below.
            getComponents().dispatcher.getClass();
            VersionNumber ownVersion = getCurrentVersion();
            VersionNumber strictVersion = metadataVersion.strict ? MetaVersion.CURRENT : MetaVersion.NEXT;
            // The effective own version is the greater, by major then minor, of the current
            // version and either CURRENT or NEXT, chosen by the strict flag.
            if (strictVersion.major > ownVersion.major || strictVersion.major >= ownVersion.major && strictVersion.minor > ownVersion.minor) {
                ownVersion = strictVersion;
            }
            boolean compatible = false;
            // Versions 1.0 and 0.x count as incompatible; other versions are compatible when they
            // are not above the effective version. With an effective 1.9, metadata 1.8 is
            // compatible, while 2.0 or 1.10 is not; patch numbers are ignored.
            if ((metadataVersion.major != 1 || metadataVersion.minor != 0) && metadataVersion.major != 0) {
                compatible = !(metadataVersion.major > ownVersion.major || metadataVersion.major >= ownVersion.major && metadataVersion.minor > ownVersion.minor);
            }
            if (compatible) {
                throw e2;
            }
        }

        if (dataAndStrings == null) return null;
        NameTable nameResolver = (NameTable)dataAndStrings.first;
        ClassProto classProto = (ClassProto)dataAndStrings.second;
        readCompatibilityInfo(classOrPart);
        boolean skipCompatibilityMode = hasSkipCompatibility(classOrPart);
        // The source element carries the pre-release flag from hasSkipCompatibility and the ABI
        // stability computed from the header flags.
        BinarySourceElement containerSource = new BinarySourceElement(classOrPart, new PreReleaseInfo(skipCompatibilityMode), computeStability(classOrPart));
        return new ClassDataBundle(nameResolver, classProto, metadataVersion, containerSource);
    }

    /**
     * Same flow as readDeserializedMembers, but for file facades and multifile class parts,
     * producing a package scope instead of class data.
     */
    public final PackageMemberScope createDeserializedScope(QualifiedName fqName, KotlinClassFile partOrClass) {
        ClassHeader header = partOrClass.header;
        MetaVersion metadataVersion = header.metadataVersion;
        String[] data = header.data;
        if (data == null) data = header.incompatibleData;
        if (data != null && !facadeKinds.contains(header.kind)) data = null;
        if (data == null || header.strings == null) return null;

        HttpHeader dataAndStrings = null;
        try {
            try {
                if (false) {
                    throw (ProtoParseException) null;
                }
                dataAndStrings = ProtoReader.readPackageData(data, header.strings);
            }
            catch (ProtoParseException e) {
                throw new IllegalStateException("Could not read data from " + partOrClass.location(), e);
            }
        }
        catch (Throwable e2) {
            // The same version test as in readDeserializedMembers decides whether the failure is
            // rethrown or turned into a null result.
            getComponents().dispatcher.getClass();
            VersionNumber ownVersion = getCurrentVersion();
            VersionNumber strictVersion = metadataVersion.strict ? MetaVersion.CURRENT : MetaVersion.NEXT;
            if (strictVersion.major > ownVersion.major || strictVersion.major >= ownVersion.major && strictVersion.minor > ownVersion.minor) {
                ownVersion = strictVersion;
            }
            boolean compatible = false;
            if ((metadataVersion.major != 1 || metadataVersion.minor != 0) && metadataVersion.major != 0) {
                compatible = !(metadataVersion.major > ownVersion.major || metadataVersion.major >= ownVersion.major && metadataVersion.minor > ownVersion.minor);
            }
            if (compatible) {
                throw e2;
            }
        }

        if (dataAndStrings == null) return null;
        NameTable nameResolver = (NameTable)dataAndStrings.first;
        PackageProto packageProto = (PackageProto)dataAndStrings.second;
        readCompatibilityInfo(partOrClass);
        boolean skipCompatibilityMode = hasSkipCompatibility(partOrClass);
        PackagePartSource containerSource = new PackagePartSource(partOrClass, packageProto, nameResolver, skipCompatibilityMode, computeStability(partOrClass));
        // The scope gets the shared components and a debug name of the form "scope for <source> in
        // <fqName>".
        return new PackageMemberScope(fqName, packageProto, nameResolver, metadataVersion, containerSource, getComponents(), "scope for " + containerSource + " in " + fqName, NoClassNames.INSTANCE);
    }

    // Returns null when the class's metadata version is compatible with the current one.
    public final VersionMismatch readCompatibilityInfo(KotlinClassFile partOrClass) {
        getComponents().dispatcher.getClass();
        MetaVersion metadataVersion = partOrClass.header.metadataVersion;
        VersionNumber ownVersion = getCurrentVersion();
        VersionNumber strictVersion = metadataVersion.strict ? MetaVersion.CURRENT : MetaVersion.NEXT;
        if (strictVersion.major > ownVersion.major || strictVersion.major >= ownVersion.major && strictVersion.minor > ownVersion.minor) {
            ownVersion = strictVersion;
        }
        boolean compatible = false;
        if ((metadataVersion.major != 1 || metadataVersion.minor != 0) && metadataVersion.major != 0) {
            compatible = !(metadataVersion.major > ownVersion.major || metadataVersion.major >= ownVersion.major && metadataVersion.minor > ownVersion.minor);
        }
        if (compatible) {
            return null;
        }
        MetaVersion xs = MetaVersion.CURRENT;
        MetaVersion xf = getCurrentVersion();
        MetaVersion actualMetadataVersion = getCurrentVersion();
        MetaVersion localCurrentVersion = metadataVersion.strict ? xs : MetaVersion.NEXT;
        // The expected version is the greater, by major then minor, of CURRENT or NEXT (chosen by
        // the strict flag) and the current version. The mismatch also records the file's version
        // and location.
        MetaVersion expectedVersion = (localCurrentVersion.major > actualMetadataVersion.major ||
                (localCurrentVersion.major >= actualMetadataVersion.major && localCurrentVersion.minor > actualMetadataVersion.minor)) ? localCurrentVersion : actualMetadataVersion;
        return new VersionMismatch(metadataVersion, xs, xf, expectedVersion, partOrClass.location());
    }

    public final AbiStability computeStability(KotlinClassFile classOrPart) {
        getComponents().dispatcher.getClass();
        // Bit 16 without bit 32 marks the file unstable: flags 16 give UNSTABLE, while flags 48 or
        // 0 give STABLE.
        return (classOrPart.header.flags & 16) != 0 && (classOrPart.header.flags & 32) == 0 ? AbiStability.UNSTABLE
                : AbiStability.STABLE;
    }

    public final MetaVersion getCurrentVersion() {
        getComponents().dispatcher.getClass();
        return MetaVersion.CURRENT;
    }

    public final boolean hasSkipCompatibility(KotlinClassFile classOrPart) {
        getComponents().dispatcher.getClass();
        getComponents().dispatcher.getClass();
        ClassHeader header = classOrPart.header;
        // True only when bit 2 is set and the version is exactly 1.1.11; flags 2 with version
        // 1.1.13 give false.
        return (header.flags & 2) != 0 && header.metadataVersion.equals(VERSION_1_1_11);
    }


    public final ContentPipeline getComponents() {
        ContentPipeline components = this.components;
        // Acts as a late-initialized property: reading it before assignment throws through
        // Checks.throwUninitializedProperty.
        if (components == null) {
            Checks.throwUninitializedProperty("components");
            throw null;
        }
        return components;
    }
}
