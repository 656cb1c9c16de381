/*
 * Gathers several unrelated roles in one final class: the kind byte of an instance selects which
 * VAST ad XML element it parses, which tag name it reports and which widget settings fragment it
 * creates, while most other interface methods do nothing or throw. Static helpers build a logout
 * intent, map a nullable code to a ThemeSetting, and enhance Java types with nullability and
 * collection-mutability qualifiers. In that enhancement, enhanceType and enhanceTypeArguments call
 * each other recursively and share one QualifierLookup, addressed by a running index that numbers
 * type nodes in preorder.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mapbox.maps.CustomLayerHost;
import com.mapbox.maps.CustomLayerRenderParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import jp.co.weltalin.yconnect.ui.logout.LogoutActivity;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public final class VastParserHelper implements EventReceiver, TypeSource, ViewIdProvider, ExtractorSink, EntryFactory, MemberContributor, CustomLayerHost, XmlElementParser {
   // Selects which of the implemented roles this instance serves.
   public final byte kind;

   /**
    * The kind is fixed at construction. parseElement and getTagName branch on 2, 5, 12 and 14,
    * createFragment on 10, and any other value takes each method's default branch.
    */
   public VastParserHelper(byte kind) {
      this.kind = kind;
   }

   /**
    * Builds the intent for the logout activity with fixed extras: a normal logout type, and no
    * dialog, other-login or activity-result handling. For example mask 2 (or 3) stores a null
    * logout_url whatever was passed, while mask 0 stores logoutUrl as given. A null context fails
    * at the getClass check before any intent is made.
    */
   public static Intent createLogoutIntent(Context context, int mask, String logoutUrl) {
      // Bit 2 of the mask means no logout URL was given.
      String url = (mask & 2) != 0 ? null : logoutUrl;
      context.getClass();
      Intent intent = new Intent(context, LogoutActivity.class);
      intent.putExtra("logout_url", url);
      intent.putExtra("logout_type", "normal");
      intent.putExtra("show_dialog", false);
      intent.putExtra("another_login", false);
      intent.putExtra("use_activity_result", false);
      return intent;
   }

   /**
    * Enhances one non-flexible type node and its arguments. It returns the new type (or null when
    * nothing changed), the number of qualifier indices the subtree used, and whether the result
    * needs wrapping. Qualifiers for this node are read at index, and those for its arguments at
    * the following indices in preorder. The position says whether this node is the lower or upper
    * bound of a flexible type or stands alone, which gates class swapping and nullability marking.
    */
   public static EnhancementResult enhanceTypeArguments(TypeRef type, QualifierLookup qualifiers, int index, TypePosition position, boolean isRaw, boolean skipRawArguments) {
      TypePosition inflexible = TypePosition.INFLEXIBLE;
      // Arguments are skipped, using no indices, only when the type is raw and skipRawArguments is
      // set.
      int enhanceArgs = skipRawArguments && isRaw ? 0 : 1;
      // A standalone type with no arguments cannot change, because class swaps and nullability
      // marks need a flexible position; it still counts as one index.
      if ((position != inflexible ? 1 : 0) == 0 && type.getArgumentList().isEmpty()) {
         return new EnhancementResult(null, 1, false);
      }
      DeclarationDescriptor descriptor = type.getTypeConstructor().getDeclarationDescriptor();
      // Without a declaration descriptor the node is left as it is and counted as one index.
      if (descriptor == null) {
         return new EnhancementResult(null, 1, false);
      }
      // This node's own qualifiers sit at index; its arguments start at index + 1.
      TypeQualifiers typeQualifiers = (TypeQualifiers) qualifiers.invoke(index);
      CompositeAnnotations nullabilityAnnotations = EnhancementAnnotations.nullabilityAnnotations;
      DeclarationDescriptor enhancedClass;
      mapped: {
         // Collection classes swap only inside flexible types. A read-only qualifier on the lower
         // bound turns a mutable collection into its read-only form, and a mutable qualifier on
         // the upper bound does the reverse. A read-only lower bound whose class is not in the
         // mutable-to-read-only map falls through to the second test, which cannot match, so the
         // class stays.
         if (position != inflexible && descriptor instanceof ParameterizedDescriptor) {
            if (typeQualifiers.mutability == CollectionMutability.READ_ONLY && position == TypePosition.FLEXIBLE_LOWER) {
               ParameterizedDescriptor classDescriptor = (ParameterizedDescriptor) descriptor;
               String mapName = CollectionClassMap.NAME;
               UnsafeFqName fqName = DescriptorNames.fqNameOf(classDescriptor);
               HashMap mutableToReadOnly = CollectionClassMap.mutableToReadOnly;
               if (mutableToReadOnly.containsKey(fqName)) {
                  ClassId2 readOnlyName = (ClassId2) mutableToReadOnly.get(DescriptorNames.fqNameOf(classDescriptor));
                  if (readOnlyName != null) {
                     enhancedClass = nm2.e(classDescriptor).findClass(readOnlyName);
                     break mapped;
                  }
                  // A key that is present but maps to a null id is reported as not being a mutable
                  // collection.
                  ErrorHelper.illegalArgument("Given class ", classDescriptor, " is not a mutable collection");
                  return null;
               }
            }
            if (typeQualifiers.mutability == CollectionMutability.MUTABLE && position == TypePosition.FLEXIBLE_UPPER) {
               ParameterizedDescriptor classDescriptor = (ParameterizedDescriptor) descriptor;
               String mapName = CollectionClassMap.NAME;
               UnsafeFqName fqName = DescriptorNames.fqNameOf(classDescriptor);
               if (CollectionClassMap.readOnlyToMutable.containsKey(fqName)) {
                  enhancedClass = CollectionConversions.toMutable(classDescriptor);
               } else {
                  enhancedClass = null;
               }
            } else {
               enhancedClass = null;
            }
         } else {
            enhancedClass = null;
         }
      }
      Boolean markedNullable;
      // Nullability is marked only in flexible positions. Switch-map case 1 makes the type
      // nullable and case 2 makes it not-null; any other case, or a missing nullability qualifier,
      // leaves it unmarked (null).
      if (position != inflexible) {
         NullabilityKind nullability = typeQualifiers.nullability;
         int mappedNullability;
         if (nullability == null) {
            mappedNullability = -1;
         } else {
            mappedNullability = NullabilityWhenMappings.$SwitchMap$unnamed$NullabilityKind[nullability.ordinal()];
         }
         if (mappedNullability == 1) {
            markedNullable = Boolean.TRUE;
         } else if (mappedNullability == 2) {
            markedNullable = Boolean.FALSE;
         } else {
            markedNullable = null;
         }
      } else {
         markedNullable = null;
      }
      TypeConstructorRef typeConstructor;
      // When a swapped class was found, arguments are rebuilt against its constructor, so its
      // parameters supply variance and star projections; otherwise the original constructor is
      // kept.
      if (enhancedClass == null || (typeConstructor = enhancedClass.getTypeConstructor()) == null) {
         typeConstructor = type.getTypeConstructor();
      }
      // argIndex walks the preorder numbering. For Map<K, List<V>> at index 0, K takes index 1,
      // List takes 2 and V takes 3, so argIndex ends at 4.
      int argIndex = index + 1;
      Iterable arguments = type.getArgumentList();
      Iterable parameters = typeConstructor.getParameters();
      parameters.getClass();
      Iterator argumentIterator = arguments.iterator();
      Iterator parameterIterator = parameters.iterator();
      ArrayList enhancedArguments = new ArrayList<>(Math.min(SizeHelpers.sizeOrDefault(arguments, 10), SizeHelpers.sizeOrDefault(parameters, 10)));
      // Arguments and parameters are paired by position and the loop stops at the shorter list, so
      // surplus arguments get no entry.
      while (argumentIterator.hasNext() && parameterIterator.hasNext()) {
         Object next = argumentIterator.next();
         TypeParam parameter = (TypeParam) parameterIterator.next();
         TypeArgument argument = (TypeArgument) next;
         Price enhanced;
         // A skipped raw argument has size 0, so the next argument starts at the same index.
         if (enhanceArgs == 0) {
            enhanced = new Price(0, (Object) null);
         } else if (!argument.isStar()) {
            enhanced = enhanceType(argument.getType().unwrap(), qualifiers, argIndex, skipRawArguments);
         } else if (((TypeQualifiers) qualifiers.invoke(argIndex)).nullability == NullabilityKind.FORCE_FLEXIBILITY) {
            Value2 unwrapped = argument.getType().unwrap();
            enhanced = new Price(1, DurationFormatter.flexibleType(FlexibleTypes.lowerBound(unwrapped).withNullability(false), FlexibleTypes.upperBound(unwrapped).withNullability(true)));
         } else {
            // Any other star argument stays unchanged and counts as one index.
            enhanced = new Price(1, (Object) null);
         }
         argIndex += enhanced.size;
         BaseType enhancedType = (BaseType) enhanced.value;
         TypeProjectionRef projection;
         // An enhanced argument type is projected with its original variance. If only the class
         // was swapped, the original type is projected again against the new parameter, and a star
         // under a swapped class becomes that parameter's star projection. A null entry means the
         // argument stays as it was.
         if (enhancedType != null) {
            ProjectionVariance variance = argument.getVariance();
            variance.getClass();
            projection = TypeSupport.createProjection(enhancedType, variance, parameter);
         } else if (enhancedClass != null && !argument.isStar()) {
            BaseType argumentType = argument.getType();
            argumentType.getClass();
            ProjectionVariance variance = argument.getVariance();
            variance.getClass();
            projection = TypeSupport.createProjection(argumentType, variance, parameter);
         } else {
            projection = enhancedClass != null ? StarProjections.forParameter(parameter) : null;
         }
         enhancedArguments.add(projection);
      }
      // subtreeSize counts this node plus every index its arguments used, which is 4 in the Map
      // example.
      int subtreeSize = argIndex - index;
      hasEnhancement: {
         // With no class swap, no nullability mark and every argument entry null, nothing changed.
         // The result then carries only the size, so the caller can skip the subtree.
         if (enhancedClass == null && markedNullable == null) {
            if (!enhancedArguments.isEmpty()) {
               for (TypeArgument enhancedArgument : (ArrayList<TypeArgument>) enhancedArguments) {
                  if (enhancedArgument == null) {
                     continue;
                  }
                  break hasEnhancement;
               }
            }
            return new EnhancementResult(null, subtreeSize, false);
         }
      }
      AnnotationSet annotations = type.getAnnotations();
      CompositeAnnotations mutabilityAnnotations = EnhancementAnnotations.mutabilityAnnotations;
      CompositeAnnotations mutabilityPart = enhancedClass == null ? null : mutabilityAnnotations;
      CompositeAnnotations nullabilityMark = EnhancementAnnotations.nullabilityAnnotations;
      // The annotations are the type's own, plus the mutability set when the class was swapped and
      // the nullability set when nullability was marked; the null placeholders drop out.
      ArrayList annotationList = ArrayHelpers.filterNotNull(new AnnotationSet[]{annotations, mutabilityPart, markedNullable == null ? null : nullabilityMark});
      int size = annotationList.size();
      if (size != 0) {
         // A single annotation set is used directly, and several are joined into one composite
         // set.
         TypeAttrs attributes = TypeSupport.toAttributes(size != 1 ? new CompositeAnnotations(CollectionHelpers.toList(annotationList), (byte) 1) : (AnnotationSet) CollectionHelpers.single(annotationList));
         Iterable originalArguments = type.getArgumentList();
         Iterator enhancedIterator = enhancedArguments.iterator();
         Iterator originalIterator = originalArguments.iterator();
         ArrayList mergedArguments = new ArrayList<>(Math.min(SizeHelpers.sizeOrDefault(enhancedArguments, 10), SizeHelpers.sizeOrDefault(originalArguments, 10)));
         // Each argument takes its enhanced projection if there is one and its original otherwise,
         // again paired by position.
         while (enhancedIterator.hasNext() && originalIterator.hasNext()) {
            Object next = enhancedIterator.next();
            TypeArgument original = (TypeArgument) originalIterator.next();
            TypeArgument enhancedArgument = (TypeArgument) next;
            if (enhancedArgument != null) {
               original = enhancedArgument;
            }
            mergedArguments.add(original);
         }
         // A marked nullability overrides the original one; unmarked types keep type.isNullable().
         TypeRef simpleType = DurationFormatter.simpleType(attributes, typeConstructor, mergedArguments, markedNullable != null ? markedNullable.booleanValue() : type.isNullable());
         // A definitely-not-null qualifier wraps the built type in NotNullTypeRef.
         TypeRef result = typeQualifiers.definitelyNotNull ? new NotNullTypeRef(simpleType) : simpleType;
         // The wrap flag is set only when nullability was marked and the qualifiers ask for
         // wrapping; enhanceType then wraps the enhanced type around the original.
         boolean wrap = markedNullable != null && typeQualifiers.wrapNullability;
         return new EnhancementResult(result, subtreeSize, wrap);
      }
      // Reached only if filtering left no annotation set at all.
      StateErrors.fail("At least one Annotations object expected");
      return null;
   }

   /**
    * Enhances any type: flexible types have both bounds enhanced separately, and simple types are
    * enhanced once in the standalone position. Returns a Price whose size is the number of
    * qualifier indices the subtree used and whose value is the new type, or null when nothing
    * changed. enhanceTypeArguments calls back here for each argument, passing the running index.
    */
   public static Price enhanceType(Value2 type, QualifierLookup qualifiers, int index, boolean skipRawArguments) {
      boolean isError = AppUtil.isDeclaredInObject(type);
      Value2 enhanced = null;
      // When that check holds, the type is left alone and uses one index.
      if (isError) {
         return new Price(1, (Object) null);
      }
      if (type instanceof RangeType) {
         boolean isRaw = type instanceof RawType;
         RangeType flexible = (RangeType) type;
         TypeRef upper = flexible.upperBound;
         TypeRef lower = flexible.lowerBound;
         // Both bounds start at the same index and so read the same qualifiers. The lower position
         // may make a collection read-only and the upper position may make it mutable.
         EnhancementResult lowerResult = enhanceTypeArguments(lower, qualifiers, index, TypePosition.FLEXIBLE_LOWER, isRaw, skipRawArguments);
         EnhancementResult upperResult = enhanceTypeArguments(flexible.upperBound, qualifiers, index, TypePosition.FLEXIBLE_UPPER, isRaw, skipRawArguments);
         TypeRef enhancedUpper = (TypeRef) upperResult.type;
         TypeRef enhancedLower = (TypeRef) lowerResult.type;
         Value2 lowerValue = enhancedLower;
         // If neither bound changed, enhanced stays null and only the size is returned.
         if (lowerValue != null || enhancedUpper != null) {
            // Without wrapping, a missing enhanced bound is filled from the original, and a raw
            // type stays raw. For example, if only the upper bound was enhanced, the result is
            // flexible(original lower, enhanced upper).
            if (!lowerResult.wrap && !upperResult.wrap) {
               if (isRaw) {
                  if (lowerValue == null) {
                     enhancedLower = lower;
                     lowerValue = enhancedLower;
                  }
                  TypeRef upperBound = enhancedUpper != null ? enhancedUpper : upper;
                  enhanced = new RawType(enhancedLower, upperBound);
               } else {
                  if (lowerValue == null) {
                     enhancedLower = lower;
                     lowerValue = enhancedLower;
                  }
                  enhanced = DurationFormatter.flexibleType(enhancedLower, enhancedUpper != null ? enhancedUpper : upper);
               }
            } else {
               // When either bound asks for wrapping and the upper bound changed, a missing lower
               // bound is replaced by the enhanced upper and the two form a flexible type. If only
               // the lower bound changed, it is used alone. The result is then wrapped around the
               // original type.
               if (enhancedUpper != null) {
                  if (lowerValue == null) {
                     enhancedLower = enhancedUpper;
                     lowerValue = enhancedLower;
                  }
                  lowerValue = DurationFormatter.flexibleType(enhancedLower, enhancedUpper);
               } else {
                  lowerValue.getClass();
               }
               enhanced = EmptyChart.wrapEnhancement(type, lowerValue);
            }
         }
         // The size is taken from the lower bound's walk.
         int size = lowerResult.size;
         return new Price(size, enhanced);
      }
      if (type instanceof TypeRef) {
         // Non-flexible types are enhanced in the standalone position, which never swaps the class
         // or marks nullability on this node itself, so only its arguments can change.
         EnhancementResult result = enhanceTypeArguments((TypeRef) type, qualifiers, index, TypePosition.INFLEXIBLE, false, skipRawArguments);
         boolean wrap = result.wrap;
         Value2 enhancedType = (TypeRef) result.type;
         Value2 resultType = wrap ? EmptyChart.wrapEnhancement(type, enhancedType) : enhancedType;
         int size = result.size;
         return new Price(size, resultType);
      }
      // Any other kind of type fails here.
      Assertions.fail();
      return null;
   }

   /**
    * Returns the first ThemeSetting in ENTRIES whose code equals the given code. A null code, or
    * one that matches no entry, yields FOLLOW_THEME; entry codes are bytes, so a code outside
    * -128..127 never matches.
    */
   public static ThemeSetting fromValue(Integer code) {
      EntryArray entries = ThemeSetting.ENTRIES;
      entries.getClass();
      EntryIterator iterator = new EntryIterator(entries, (byte) 0);
      Object entry;
      byte entryCode;
      do {
         if (!iterator.hasNext()) {
            entry = null;
            break;
         }
         entry = iterator.next();
         entryCode = ((ThemeSetting) entry).code;
      } while (code == null || entryCode != code.intValue());
      ThemeSetting setting = (ThemeSetting) entry;
      if (setting == null) {
         return ThemeSetting.FOLLOW_THEME;
      }
      return setting;
   }

   @Override
   public void onEvent(EventPayload event) {
   }

   @Override
   public void contextLost() {
   }

   @Override
   public BaseFragment createFragment(int appWidgetId, boolean reconfigure) {
      // Kind 10 creates WidgetOptionsFragment and every other kind creates WidgetSettingsFragment;
      // both receive the widget id and the reconfigure flag under the same argument keys.
      switch (this.kind) {
         case 10: {
            WidgetOptionsFragment fragment = new WidgetOptionsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("appWidgetId", appWidgetId);
            bundle.putBoolean("KEY_RECONFIGURE", reconfigure);
            fragment.setArguments(bundle);
            return fragment;
         }
         default: {
            WidgetSettingsFragment fragment = new WidgetSettingsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("appWidgetId", appWidgetId);
            bundle.putBoolean("KEY_RECONFIGURE", reconfigure);
            fragment.setArguments(bundle);
            return fragment;
         }
      }
   }

   @Override
   public void deinitialize() {
   }

   @Override
   public int getViewId() {
      return 2131298210;
   }

   /**
    * Turns one element into the value class for the tag that getTagName reports for the same kind;
    * missing child elements become null fields rather than errors.
    */
   @Override
   public Object parseElement(Element element) {
      byte kind = this.kind;
      AdDescription description = null;
      StaticResource staticResource = null;
      Volume volume = null;
      switch (kind) {
         // Duration keeps only the element's text.
         case 2: {
            element.getClass();
            String text = WeatherUiUtilKt.getTextContentOrNull(element);
            return new VastDuration(text);
         }
         // Extension reads its type attribute, every nested item parsed with TrackingEvent.EMPTY,
         // and the first Principal, ButtonText and Volume descendants.
         case 5: {
            element.getClass();
            String type = WeatherUiUtilKt.attributeOrNull(element, "type");
            ArrayList items = WeatherUiUtilKt.parseAllElements(element, TrackingEvent.EMPTY);
            // getElementsByTagName searches all descendants, not only children, and item(0)
            // returns null when none match. Since instanceof is false for null, an absent child
            // leaves the field null.
            Node principalNode = element.getElementsByTagName("Principal").item(0);
            Element principalElement;
            if (principalNode instanceof Element) {
               principalElement = (Element) principalNode;
            } else {
               principalElement = null;
            }
            PrincipalElement principal;
            if (principalElement != null) {
               String text = WeatherUiUtilKt.getTextContentOrNull(principalElement);
               principal = new PrincipalElement(text);
            } else {
               principal = null;
            }
            Node buttonTextNode = element.getElementsByTagName("ButtonText").item(0);
            Element buttonTextElement;
            if (buttonTextNode instanceof Element) {
               buttonTextElement = (Element) buttonTextNode;
            } else {
               buttonTextElement = null;
            }
            ButtonText buttonText;
            if (buttonTextElement != null) {
               String text = WeatherUiUtilKt.getTextContentOrNull(buttonTextElement);
               buttonText = new ButtonText(text);
            } else {
               buttonText = null;
            }
            Node volumeNode = element.getElementsByTagName("Volume").item(0);
            Element volumeElement;
            if (volumeNode instanceof Element) {
               volumeElement = (Element) volumeNode;
            } else {
               volumeElement = null;
            }
            // Volume starts null and is set only when a Volume element exists, carrying its max
            // attribute and its text.
            if (volumeElement != null) {
               String max = WeatherUiUtilKt.attributeOrNull(volumeElement, "max");
               String text = WeatherUiUtilKt.getTextContentOrNull(volumeElement);
               volume = new Volume(max, text);
            }
            return new VastExtension(type, items, principal, buttonText, volume);
         }
         // Icon reads five attributes and an optional StaticResource with its creativeType and
         // text.
         case 12: {
            element.getClass();
            String program = WeatherUiUtilKt.attributeOrNull(element, "program");
            String width = WeatherUiUtilKt.attributeOrNull(element, "width");
            String height = WeatherUiUtilKt.attributeOrNull(element, "height");
            String xPosition = WeatherUiUtilKt.attributeOrNull(element, "xPosition");
            String yPosition = WeatherUiUtilKt.attributeOrNull(element, "yPosition");
            Node resourceNode = element.getElementsByTagName("StaticResource").item(0);
            Element resourceElement;
            if (resourceNode instanceof Element) {
               resourceElement = (Element) resourceNode;
            } else {
               resourceElement = null;
            }
            if (resourceElement != null) {
               String creativeType = WeatherUiUtilKt.attributeOrNull(resourceElement, "creativeType");
               String text = WeatherUiUtilKt.getTextContentOrNull(resourceElement);
               staticResource = new StaticResource(creativeType, text);
            }
            return new Icon2(program, width, height, xPosition, yPosition, staticResource);
         }
         // InLine reads the first AdSystem, AdTitle and Description descendants, all InLineItem
         // entries, and the first Creatives and Extensions.
         case 14: {
            element.getClass();
            Node systemNode = element.getElementsByTagName("AdSystem").item(0);
            Element systemElement;
            if (systemNode instanceof Element) {
               systemElement = (Element) systemNode;
            } else {
               systemElement = null;
            }
            AdSystem adSystem;
            if (systemElement != null) {
               String text = WeatherUiUtilKt.getTextContentOrNull(systemElement);
               adSystem = new AdSystem(text);
            } else {
               adSystem = null;
            }
            Node titleNode = element.getElementsByTagName("AdTitle").item(0);
            Element titleElement;
            if (titleNode instanceof Element) {
               titleElement = (Element) titleNode;
            } else {
               titleElement = null;
            }
            AdTitle adTitle;
            if (titleElement != null) {
               String text = WeatherUiUtilKt.getTextContentOrNull(titleElement);
               adTitle = new AdTitle(text);
            } else {
               adTitle = null;
            }
            Node descriptionNode = element.getElementsByTagName("Description").item(0);
            Element descriptionElement;
            if (descriptionNode instanceof Element) {
               descriptionElement = (Element) descriptionNode;
            } else {
               descriptionElement = null;
            }
            if (descriptionElement != null) {
               String text = WeatherUiUtilKt.getTextContentOrNull(descriptionElement);
               description = new AdDescription(text);
            }
            ArrayList items = WeatherUiUtilKt.parseAllElements(element, InLineItem.EMPTY);
            Creatives creatives = (Creatives) WeatherUiUtilKt.parseFirstElement(element, Creatives.EMPTY);
            Extensions extensions = (Extensions) WeatherUiUtilKt.parseFirstElement(element, Extensions.EMPTY);
            return new InLine(adSystem, adTitle, description, items, creatives, extensions);
         }
         // Every kind not listed above parses a MediaFile from five attributes and the element's
         // text.
         default: {
            element.getClass();
            String delivery = WeatherUiUtilKt.attributeOrNull(element, "delivery");
            String type = WeatherUiUtilKt.attributeOrNull(element, "type");
            String bitrate = WeatherUiUtilKt.attributeOrNull(element, "bitrate");
            String width = WeatherUiUtilKt.attributeOrNull(element, "width");
            String height = WeatherUiUtilKt.attributeOrNull(element, "height");
            String text = WeatherUiUtilKt.getTextContentOrNull(element);
            return new MediaFile(delivery, type, bitrate, width, height, text);
         }
      }
   }

   /**
    * Must stay in step with parseElement: the case for each kind here names the tag that the
    * matching parseElement case reads.
    */
   @Override
   public String getTagName() {
      switch (this.kind) {
         case 2:
            return "Duration";
         case 5:
            return "Extension";
         case 12:
            return "Icon";
         case 14:
            return "InLine";
         default:
            return "MediaFile";
      }
   }

   @Override
   public BaseType getType() {
      throw new IllegalStateException("This method should not be called");
   }

   @Override
   public void finishTracks() {
      // No kind supports track output: finishTracks, openTrack and applySeekMap throw on every
      // call.
      throw new UnsupportedOperationException();
   }

   @Override
   public void initialize() {
   }

   @Override
   public TrackSink openTrack(int id, int type) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void applySeekMap(sia seekMap) {
      throw new UnsupportedOperationException();
   }

   @Override
   public void render(CustomLayerRenderParameters parameters) {
      // Only checks that parameters is non-null; nothing is drawn.
      parameters.getClass();
   }

   /**
    * Adds nothing to result for any descriptor.
    */
   @Override
   public void addMembers(ParameterizedDescriptor descriptor, ArrayList result) {
   }
}
