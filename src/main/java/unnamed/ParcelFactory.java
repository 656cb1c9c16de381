/*
 * One Parcelable.Creator serves thirty types, with kind choosing which type createFromParcel
 * rebuilds and which typed array newArray allocates. Each case reads fields in a fixed order that
 * must match the writer's order; reading one field out of place shifts every later field. Nested
 * optional objects are preceded by an int presence flag, lists by an int count, and most booleans
 * by an int that counts as true when nonzero. INSTANCE is the shared kind-0 creator.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.maps.ImageHolder;
import com.mapbox.maps.ScreenCoordinate;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Objects;

public final class ParcelFactory implements Parcelable.Creator {
    /**
     * This shared instance decodes the optional wrapper in case 0.
     */
    public static final ParcelFactory INSTANCE = new ParcelFactory((byte) 0);
    public final byte kind;

    public ParcelFactory(byte b) {
        this.kind = b;
    }

    /**
     * Every case consumes exactly the bytes its type wrote. Java evaluates constructor arguments
     * left to right, which is why the inline read calls below run in the written order.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intent intent;
        switch (this.kind) {
            case 0: {
                // A leading marker tells whether a stored value follows
                int dataPosition = parcel.dataPosition();
                // If the first int equals the fixed marker, the remaining data is handed to
                // OptionalParcelReader.
                if (parcel.readInt() == -204102970) {
                    return OptionalParcelReader.read(parcel);
                }
                // Without the marker, the read position is set four bytes before where this read
                // began, and the shared empty NONE value is returned.
                dataPosition -= 4;
                parcel.setDataPosition(dataPosition);
                return ParcelOptional.NONE;
            }
            case 1: {
                // The first int is kept as the result code. A second int then says whether an
                // Intent follows: zero gives a null intent.
                int readInt = parcel.readInt();
                if (parcel.readInt() != 0) {
                    intent = Intent.CREATOR.createFromParcel(parcel);
                } else {
                    intent = null;
                }
                return new ResultWrapper(intent, readInt);
            }
            case 2: {
                return new AppVersionRange(parcel);
            }
            case 3: {
                // The constructor consumes the leading fields, and one more byte then sets flag;
                // any nonzero byte means true.
                BooleanFlagParcel booleanFlagParcel2 = new BooleanFlagParcel(parcel);
                booleanFlagParcel2.flag = parcel.readByte() != 0;
                return booleanFlagParcel2;
            }
            case 4: {
                // The first two doubles build the first GeoPoint and the next two build the
                // second. Swapping them would silently mix up the coordinates.
                return new AreaCoordinate(new GeoPoint(parcel.readDouble(), parcel.readDouble()),
                        new GeoPoint(parcel.readDouble(), parcel.readDouble()));
            }
            case 5: {
                // Ints encode the two booleans here, the first and the last read; for example, a
                // stored 0 followed later by 2 gives enabled false and flag true.
                boolean enabled = parcel.readInt() != 0;
                int readInt2 = parcel.readInt();
                int readInt3 = parcel.readInt();
                float readFloat = parcel.readFloat();
                float readFloat2 = parcel.readFloat();
                float readFloat3 = parcel.readFloat();
                float readFloat4 = parcel.readFloat();
                boolean flag = false;
                if (parcel.readInt() != 0) {
                    flag = true;
                }
                return new ShapeParcel(enabled, readInt2, readInt3, readFloat, readFloat2, readFloat3, readFloat4, flag);
            }
            case 6: {
                return new ItemListParcel(parcel);
            }
            case 7: {
                return new ListsParcel(parcel);
            }
            case 8: {
                // Defaults are set for alpha, visible, number, maxCharacterCount and maxNumber,
                // and every one of them is then replaced by a value read below.
                BadgeConfig badgeConfig = new BadgeConfig(0);
                badgeConfig.alpha = 255;
                Boolean bool = Boolean.TRUE;
                badgeConfig.visible = bool;
                badgeConfig.number = -2;
                badgeConfig.maxCharacterCount = -2;
                badgeConfig.maxNumber = -2;
                badgeConfig.resId = parcel.readInt();
                // Each boxed field was written with writeSerializable, so a stored null comes back
                // as null rather than a default.
                badgeConfig.backgroundColor = (Integer) parcel.readSerializable();
                badgeConfig.textColor = (Integer) parcel.readSerializable();
                badgeConfig.textAppearance = (Integer) parcel.readSerializable();
                badgeConfig.shapeAppearance = (Integer) parcel.readSerializable();
                badgeConfig.shapeAppearanceOverlay = (Integer) parcel.readSerializable();
                badgeConfig.textShapeAppearance = (Integer) parcel.readSerializable();
                badgeConfig.textShapeAppearanceOverlay = (Integer) parcel.readSerializable();
                badgeConfig.alpha = parcel.readInt();
                badgeConfig.text = parcel.readString();
                badgeConfig.number = parcel.readInt();
                badgeConfig.maxCharacterCount = parcel.readInt();
                badgeConfig.maxNumber = parcel.readInt();
                badgeConfig.contentDescription = parcel.readString();
                badgeConfig.contentDescriptionPlural = parcel.readString();
                badgeConfig.contentDescriptionResId = parcel.readInt();
                badgeConfig.gravity = (Integer) parcel.readSerializable();
                badgeConfig.horizontalPadding = (Integer) parcel.readSerializable();
                badgeConfig.verticalPadding = (Integer) parcel.readSerializable();
                badgeConfig.horizontalOffset = (Integer) parcel.readSerializable();
                badgeConfig.verticalOffset = (Integer) parcel.readSerializable();
                badgeConfig.textHorizontalOffset = (Integer) parcel.readSerializable();
                badgeConfig.textVerticalOffset = (Integer) parcel.readSerializable();
                badgeConfig.largeTextOffset = (Integer) parcel.readSerializable();
                badgeConfig.additionalHorizontalOffset = (Integer) parcel.readSerializable();
                badgeConfig.additionalVerticalOffset = (Integer) parcel.readSerializable();
                // The visible default of TRUE set above is replaced here by whatever was stored,
                // null included.
                badgeConfig.visible = (Boolean) parcel.readSerializable();
                badgeConfig.locale = (Locale) parcel.readSerializable();
                badgeConfig.autoAdjust = (Boolean) parcel.readSerializable();
                badgeConfig.offsetAlignment = (Integer) parcel.readSerializable();
                return badgeConfig;
            }
            case 9: {
                return new ParcelableEntry(parcel);
            }
            case 10: {
                // Eight ints and six floats come first in a fixed order. The final int is a
                // presence flag: nonzero means an ImageHolder follows, zero passes null.
                return new ImageStyleParcel(parcel.readInt() != 0, parcel.readInt(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readFloat(), parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0 ? ImageHolder.CREATOR.createFromParcel(parcel) : null);
            }
            case 11: {
                return new ParcelableStyle(parcel);
            }
            case 12: {
                return new StringMapParcelable(parcel);
            }
            case 13: {
                return new IntParcel(parcel.readInt());
            }
            case 14: {
                return new ParcelableOptions(parcel);
            }
            case 15: {
                return new DistanceUnits(parcel.readString());
            }
            case 16: {
                return new ParcelableItem(parcel);
            }
            case 17: {
                return new ParcelableAction(parcel);
            }
            case 18: {
                // The int comes first, then the four strings in constructor order.
                return new ParcelableInfo(parcel.readInt(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString());
            }
            case 19: {
                ParcelableTag parcelableTag = new ParcelableTag();
                // The name string is written before the code int, so it must be read first.
                parcelableTag.name = parcel.readString();
                parcelableTag.code = parcel.readInt();
                return parcelableTag;
            }
            case 20: {
                // The lists and primaryId get starting values, but all of them are overwritten
                // below. createStringArrayList returns null when the writer stored a null list, so
                // these fields may end up null.
                ParcelableResultSet parcelableResultSet = new ParcelableResultSet(0);
                parcelableResultSet.primaryId = null;
                parcelableResultSet.resultKeys = new ArrayList<>();
                parcelableResultSet.results = new ArrayList<>();
                parcelableResultSet.activeIds = parcel.createStringArrayList();
                parcelableResultSet.addedIds = parcel.createStringArrayList();
                // Reading these arrays relies on the ItemListParcel and ListsParcel creators,
                // which match kinds 6 and 7 of this factory.
                parcelableResultSet.itemLists = parcel.createTypedArray(ItemListParcel.CREATOR);
                parcelableResultSet.selectedIndex = parcel.readInt();
                parcelableResultSet.primaryId = parcel.readString();
                parcelableResultSet.resultKeys = parcel.createStringArrayList();
                parcelableResultSet.results = parcel.createTypedArrayList(ListsParcel.CREATOR);
                parcelableResultSet.tags = parcel.createTypedArrayList(ParcelableTag.CREATOR);
                return parcelableResultSet;
            }
            case 21: {
                return new ParcelableSetting(parcel);
            }
            case 22: {
                return new AddressInfo(parcel.readString(), parcel.readString(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
            }
            case 23: {
                // The scroll mode travels as a string and is converted by ScrollModeParser.parse.
                // The ScreenCoordinate is a serializable and may be null.
                return new GestureSettings(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                        parcel.readInt() != 0, parcel.readInt() != 0, ScrollModeParser.parse(parcel.readString()),
                        parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                        (ScreenCoordinate) parcel.readSerializable(), parcel.readInt() != 0, parcel.readInt() != 0,
                        parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0, parcel.readFloat(),
                        parcel.readInt() != 0, parcel.readInt() != 0);
            }
            case 24: {
                return new ParcelableBounds(parcel.readInt() != 0, parcel.readInt(), parcel.readFloat(),
                        parcel.readFloat(), parcel.readFloat(), parcel.readFloat());
            }
            case 25: {
                Parcelable parcelable = parcel.readParcelable(IntentSender.class.getClassLoader());
                // A missing sender is rejected with NullPointerException, while a null fill-in
                // intent is accepted.
                IntentSender sender = (IntentSender) Objects.requireNonNull(parcelable);
                Intent fillInIntent = (Intent) parcel.readParcelable(Intent.class.getClassLoader());
                return new IntentSenderParcel(sender, fillInIntent, parcel.readInt(), parcel.readInt());
            }
            case 26: {
                ParcelablePair parcelablePair = new ParcelablePair();
                parcelablePair.first = parcel.readInt();
                parcelablePair.second = parcel.readInt();
                // Unlike most cases, enabled is true only when the stored int is exactly 1, so a
                // stored 2 reads as false.
                parcelablePair.enabled = parcel.readInt() == 1;
                return parcelablePair;
            }
            case 27: {
                // The bearing mode is stored by enum name, so an unknown name makes valueOf throw
                // IllegalArgumentException. The trailing puck is read with this class's class
                // loader.
                return new ParcelableConfig(parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt(),
                        parcel.readFloat(), parcel.readInt() != 0, parcel.readInt(), parcel.readInt(),
                        parcel.readString(), parcel.readString(), parcel.readInt() != 0,
                        BearingMode.valueOf(parcel.readString()), parcel.readString(),
                        (PuckParcel) parcel.readParcelable(ParcelableConfig.class.getClassLoader()));
            }
            case 28: {
                // Each of the three image holders has its own presence int, so a stored 0, 1, 0
                // gives null, a holder, and null.
                return new ImageHolderParcel(
                        parcel.readInt() != 0 ? ImageHolder.CREATOR.createFromParcel(parcel) : null,
                        parcel.readInt() != 0 ? ImageHolder.CREATOR.createFromParcel(parcel) : null,
                        parcel.readInt() != 0 ? ImageHolder.CREATOR.createFromParcel(parcel) : null,
                        parcel.readString(), parcel.readFloat());
            }
            default: {
                // The default case rebuilds ParcelableFullState: four float lists, each preceded
                // by its count, interleaved with scalars.
                String modelUri = parcel.readString();
                int positionCount = parcel.readInt();
                // A negative count makes the ArrayList constructor throw IllegalArgumentException
                // before any float is read.
                ArrayList<Float> position = new ArrayList<>(positionCount);
                // With a count of 3, the loop reads three floats, leaving the position at the
                // opacity float.
                for (int i = 0; i != positionCount; i++) {
                    position.add(Float.valueOf(parcel.readFloat()));
                }
                float opacity = parcel.readFloat();
                int scaleCount = parcel.readInt();
                ArrayList<Float> scale = new ArrayList<>(scaleCount);
                for (int i = 0; i != scaleCount; i++) {
                    scale.add(Float.valueOf(parcel.readFloat()));
                }
                String scaleExpression = parcel.readString();
                int translationCount = parcel.readInt();
                ArrayList<Float> translation = new ArrayList<>(translationCount);
                for (int i = 0; i != translationCount; i++) {
                    translation.add(Float.valueOf(parcel.readFloat()));
                }
                int rotationCount = parcel.readInt();
                ArrayList<Float> rotation = new ArrayList<>(rotationCount);
                for (int i = 0; i != rotationCount; i++) {
                    rotation.add(Float.valueOf(parcel.readFloat()));
                }
                // The two string lists are read with createStringArrayList, and the mode and
                // alignment enums are parsed from their stored names by EnumParsers.
                return new ParcelableFullState(modelUri, position, opacity, scale, scaleExpression, translation,
                        rotation, parcel.readInt() != 0, parcel.readInt() != 0,
                        EnumParsers.modeOf(parcel.readString()), parcel.readFloat(), parcel.readString(),
                        parcel.readString(), parcel.readString(), parcel.readInt(), parcel.readString(),
                        parcel.readFloat(), parcel.readString(), parcel.createStringArrayList(),
                        parcel.createStringArrayList(), EnumParsers.alignmentOf(parcel.readString()),
                        parcel.readString(), parcel.readString());
            }
        }
    }

    /**
     * The array type for each kind must match the type that createFromParcel returns for the same
     * kind. Size comes from the caller and is used as given.
     */
    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 0: {
                return new ParcelOptional[size];
            }
            case 1: {
                return new ResultWrapper[size];
            }
            case 2: {
                return new AppVersionRange[size];
            }
            case 3: {
                return new BooleanFlagParcel[size];
            }
            case 4: {
                return new AreaCoordinate[size];
            }
            case 5: {
                return new ShapeParcel[size];
            }
            case 6: {
                return new ItemListParcel[size];
            }
            case 7: {
                return new ListsParcel[size];
            }
            case 8: {
                return new BadgeConfig[size];
            }
            case 9: {
                return new ParcelableEntry[size];
            }
            case 10: {
                return new ImageStyleParcel[size];
            }
            case 11: {
                return new ParcelableStyle[size];
            }
            case 12: {
                return new StringMapParcelable[size];
            }
            case 13: {
                return new IntParcel[size];
            }
            case 14: {
                return new ParcelableOptions[size];
            }
            case 15: {
                return new DistanceUnits[size];
            }
            case 16: {
                return new ParcelableItem[size];
            }
            case 17: {
                return new ParcelableAction[size];
            }
            case 18: {
                return new ParcelableInfo[size];
            }
            case 19: {
                return new ParcelableTag[size];
            }
            case 20: {
                return new ParcelableResultSet[size];
            }
            case 21: {
                return new ParcelableSetting[size];
            }
            case 22: {
                return new AddressInfo[size];
            }
            case 23: {
                return new GestureSettings[size];
            }
            case 24: {
                return new ParcelableBounds[size];
            }
            case 25: {
                return new IntentSenderParcel[size];
            }
            case 26: {
                return new ParcelablePair[size];
            }
            case 27: {
                return new ParcelableConfig[size];
            }
            case 28: {
                return new ImageHolderParcel[size];
            }
            // Any kind above 28 allocates ParcelableFullState arrays, matching the default branch
            // of createFromParcel.
            default: {
                return new ParcelableFullState[size];
            }
        }
    }
}
