/*
 * Builds Android Typefaces from a font-provider result, a set of font resource entries or a single
 * font resource. Each success is cached in a 16-entry LruMap under a key made from the package,
 * path, weight, resource id and style. A static ServiceLocatorProvider, chosen at class load by
 * SDK level, supplies family building and closest-style matching. Provider results first try
 * installed system families, including a multi-font fallback chain on API 31 and above, before
 * falling back to a blocking or async fetch. Results reach an optional callback, posted to the
 * main looper on success. A shared Paint shapes a space to find the concrete Font behind a system
 * Typeface.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.fonts.Font;
import android.graphics.fonts.FontFamily;
import android.graphics.text.PositionedGlyphs;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public abstract class TypefaceCompatBase {
   /**
    * Assigned once in the static initializer according to the SDK level.
    */
   public static ServiceLocatorProvider impl;
   public static final LruMap fontCache;
   /**
    * Created on first use by getFontFromTypeface and reused on later calls.
    */
   public static Paint measurePaint;

   public static Typeface createFromFontInfo(Context context, FontInfoEntry[] fonts, int style) {
      // endSection sits in a finally block, so the trace section closes even when an exception
      // escapes.
      Trace.beginSection("TypefaceCompat.createFromFontInfo");

      Typeface typeface;
      try {
         ServiceLocatorProvider impl = TypefaceCompatBase.impl;
         impl.getClass();
         ContentResolver contentResolver = context.getContentResolver();
         typeface = null;

         // Any exception while building the family leaves typeface null instead of propagating to
         // the caller.
         try {
            FontFamily family = impl.familyFromFontInfo(fonts, contentResolver);
            if (family != null) {
               // The typeface takes the style of the font in the family that lies closest to the
               // requested style.
               typeface = (new Typeface.CustomFallbackBuilder(family)).setStyle(ServiceLocatorProvider.closestFont(family, style).getStyle()).build();
            }
         } catch (Exception e) {
         }
      } finally {
         Trace.endSection();
      }

      return typeface;
   }

   public static Typeface createFromResult(Context context, FontSourceResult result, Resources resources, int id, String path, int fontWeight, int fontStyle, FontLoadCallback callback, boolean blockingIfSynchronous) {
      Typeface typeface = null;
      // ItemsPage is the provider-request path; any other result is cast to FontResourceEntries
      // below and throws ClassCastException if it is not one.
      if (result instanceof ItemsPage) {
         Typeface cachedTypeface = null;
         String fontName = ((ItemsPage)result).getTitle();
         // The page title is tried first as an installed family name; only when it is empty or not
         // installed does the item list get consulted.
         if (TextUtils.isEmpty(fontName) || (cachedTypeface = createFromSystemFamily(fontName)) == null) {
            ArrayList sectionName = (ArrayList)((ItemsPage)result).getItems();
            // With exactly one item, its family name is used directly; if that family is not
            // installed, the result is null and the code falls through to fetching.
            if (sectionName.size() == 1) {
               cachedTypeface = createFromSystemFamily(((FontQuery)sectionName.get(0)).familyName);
            } else {
               cachedTypeface = null;
               // On SDKs below 31, two or more items leave cachedTypeface null, and the request
               // goes to the fetch path.
               if (Build.VERSION.SDK_INT >= 31) {
                  fallbacks: {
                     // Every listed family must be installed; one missing family abandons the
                     // whole chain and leaves cachedTypeface null.
                     for (int i = 0; i < sectionName.size(); ++i) {
                        if (createFromSystemFamily(((FontQuery)sectionName.get(i)).familyName) == null) {
                           break fallbacks;
                        }
                     }

                     Typeface.CustomFallbackBuilder builder = null;
                     for (int j = 0; j < sectionName.size(); ++j) {
                        FontQuery fontInfo = (FontQuery)sectionName.get(j);
                        // A last entry without variation settings becomes the named system
                        // fallback instead of a custom family; for example, with items [A, B], A
                        // seeds the builder and B is set as the system fallback.
                        if (j == sectionName.size() - 1 && TextUtils.isEmpty(fontInfo.variationSettings)) {
                           builder.setSystemFallback(fontInfo.familyName);
                           break;
                        }

                        String fontFamilyAndVariation = fontInfo.familyName;
                        String variationSettings = fontInfo.variationSettings;
                        // Shaping through the installed family yields its concrete Font; if none
                        // is found, the chain is abandoned.
                        Font font0 = getFontFromTypeface(createFromSystemFamily(fontFamilyAndVariation));
                        if (font0 == null) {
                           break fallbacks;
                        }

                        FontFamily fontFamily;
                        // Variation settings are applied by rebuilding the font with them, and an
                        // IOException during that rebuild abandons the chain.
                        if (!TextUtils.isEmpty(variationSettings)) {
                           try {
                              FontApiHelper.prepare();
                              Font font1 = GraphicsHelper.fontBuilder(font0).setFontVariationSettings(variationSettings).build();
                              fontFamily = (new FontFamily.Builder(font1)).build();
                           } catch (IOException e) {
                              break fallbacks;
                           }
                        } else {
                           fontFamily = (new FontFamily.Builder(font0)).build();
                        }

                        // The first family seeds the builder, and each later family is appended as
                        // a fallback in list order.
                        if (builder == null) {
                           builder = new Typeface.CustomFallbackBuilder(fontFamily);
                        } else {
                           builder.addCustomFallback(fontFamily);
                        }
                     }

                     cachedTypeface = builder.build();
                  }
               }
            }
         }

         // A typeface found among system fonts is posted to the callback on the main thread and
         // cached at once, with no fetch.
         if (cachedTypeface != null) {
            if (callback != null) {
               Looper looper = Looper.getMainLooper();
               (new Handler(looper)).post(new ErrorTask(callback, cachedTypeface, (byte)12));
            }

            String cacheKey = buildCacheKey(resources, id, path, fontWeight, fontStyle);
            fontCache.put(cacheKey, cachedTypeface);
            return cachedTypeface;
         }

         boolean blocking;
         // With blockingIfSynchronous set, the fetch blocks only when the page's total count is 0;
         // otherwise it blocks only when there is no callback to receive an async result.
         if (blockingIfSynchronous) {
            blocking = ((ItemsPage)result).getTotalCount() == 0;
         } else {
            blocking = callback == null;
         }

         int timeout;
         if (blockingIfSynchronous) {
            // The timeout comes from the page index only in the synchronous-capable case;
            // otherwise it is -1.
            timeout = ((ItemsPage)result).getPageIndex();
         } else {
            timeout = -1;
         }

         Looper looper1 = Looper.getMainLooper();
         Handler handler = new Handler(looper1);
         ControllerHolder holder = new ControllerHolder(callback, (byte)9);
         List fonts = ((ItemsPage)result).getItems();
         HandlerExecutor executor = ComposeUtilsKt.wrapHandler(handler);
         // The request bundles the callback holder with an executor that runs on the main looper.
         MultiHolder request = new MultiHolder(holder, executor, (byte)0);
         if (blocking) {
            ArrayList fontList = (ArrayList)fonts;
            // A blocking fetch handles exactly one query; two or more raise an argument error
            // instead of fetching.
            if (fontList.size() > 1) {
               ThrowHelper.argumentError("Fallbacks with blocking fetches are not supported for performance reasons");
               return null;
            }

            typeface = FontFetcher.fetchBlocking(context, (FontQuery)fontList.get(0), request, fontStyle, timeout);
         } else {
            typeface = FontFetcher.fetchAsync(context, fonts, fontStyle, request);
         }
      } else {
         FontResourceEntries fontSource = (FontResourceEntries)result;
         ServiceLocatorProvider impl = TypefaceCompatBase.impl;
         impl.getClass();
         FontFamily.Builder builder = null;
         try {
            FontFileEntry[] fonts = fontSource.getEntries();
            // Each entry becomes a Font with its weight, a slant of 1 for italic and 0 otherwise,
            // its TTC index and its variation settings. An entry that fails with IOException is
            // skipped, so the family is built only from the entries that loaded.
            int len = fonts.length;

            for(int i = 0; i < len; ++i) {
               FontFileEntry spec = fonts[i];

               try {
                  Font font = (new Font.Builder(resources, spec.getResourceId())).setWeight(spec.getWeight()).setSlant(spec.isItalic() ? 1 : 0).setTtcIndex(spec.getTtcIndex()).setFontVariationSettings(spec.getVariationSettings()).build();
                  if (builder == null) {
                     builder = new FontFamily.Builder(font);
                  } else {
                     builder.addFont(font);
                  }
               } catch (IOException e) {
               }

            }

            // If no entry loaded, the builder is still null and typeface stays null.
            if (builder != null) {
               FontFamily fontFamily0 = builder.build();
               typeface = (new Typeface.CustomFallbackBuilder(fontFamily0)).setStyle(ServiceLocatorProvider.closestFont(fontFamily0, fontStyle).getStyle()).build();
            }
         } catch (Exception ex) {
         }

         // The callback gets the typeface on the main looper on success, or onRequestFailed(-3)
         // right away when nothing was built.
         if (callback != null) {
            if (typeface != null) {
               Looper looper2 = Looper.getMainLooper();
               (new Handler(looper2)).post(new ErrorTask(callback, typeface, (byte)12));
            } else {
               callback.onRequestFailed(-3);
            }
         }
      }

      // Caches a result from either branch; a provider fetch result is cached only if it came back
      // non-null from this call.
      if (typeface != null) {
         fontCache.put(buildCacheKey(resources, id, path, fontWeight, fontStyle), typeface);
      }

      return typeface;
   }

   public static Typeface createFromResource(Resources resources, int id, String path, int weight, int style) {
      ServiceLocatorProvider impl = TypefaceCompatBase.impl;
      impl.getClass();
      Typeface typeface = null;

      try {
         Font font = (new Font.Builder(resources, id)).build();
         FontFamily family = (new FontFamily.Builder(font)).build();
         typeface = (new Typeface.CustomFallbackBuilder(family)).setStyle(font.getStyle()).build();
      } catch (Exception e) {
      }

      if (typeface != null) {
         String cacheKey = buildCacheKey(resources, id, path, weight, style);
         fontCache.put(cacheKey, typeface);
      }

      return typeface;
   }

   /**
    * For example, package "p", facet "f", weight 400, id 7 and style 0 give the key "p-f-400-7-0";
    * a null facet appears as "null".
    */
   public static String buildCacheKey(Resources res, int resId, String facet, int weight, int style) {
      String packageName = res.getResourcePackageName(resId);
      String suffix = '-' + facet + '-' + weight + '-' + resId + '-' + style;
      return packageName + suffix;
   }

   public static Typeface createFromSystemFamily(String familyName) {
      Typeface typeface;
			// A null or empty name never reaches Typeface.create and yields null.
			if(familyName == null || familyName.isEmpty())
			{
				typeface = null;
			}
			else
			{
				Typeface systemTypeface = Typeface.create(familyName, 0);
				Typeface defaultTypeface = Typeface.create(Typeface.DEFAULT, 0);
				// An unknown family name comes back as the default typeface, so a result equal to
				// the default counts as not installed.
				if (systemTypeface != null && !systemTypeface.equals(defaultTypeface)) {
						typeface = systemTypeface;
				} else {
            typeface = null;
				}
			}

	      return typeface;
   }

   public static Font getFontFromTypeface(Typeface typeface) {
      Paint paint = measurePaint;
      if (paint == null) {
         paint = new Paint();
         measurePaint = paint;
      }

      // Shaping uses a fixed size of 10; only the font chosen for the glyph matters, not its
      // metrics.
      float textSize = 10.0F;
      paint.setTextSize(textSize);
      paint = measurePaint;
      paint.setTypeface(typeface);

      PositionedGlyphs glyphs = GraphicsHelper.shapeSpace(measurePaint);
      Font font;
      // If shaping the space produced no glyph, no font can be read, and null is returned.
      if (glyphs.glyphCount() == 0) {
         font = null;
      } else {
         font = GraphicsHelper.firstFont(glyphs);
      }

      return font;
   }

   static {
      Trace.beginSection("TypefaceCompat static init");
      // The SDK check picks the implementation once, and every later call uses that choice.
      if (Build.VERSION.SDK_INT >= 31) {
          impl = new ServiceLocatorProviderV31();
      } else {
          impl = new ServiceLocatorProvider();
      }

      // The cache holds up to 16 typefaces.
      fontCache = new LruMap(16);
      measurePaint = null;
      Trace.endSection();
   }
}
