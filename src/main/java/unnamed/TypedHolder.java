/*
 * Wraps a single Object delegate chosen by the constructor, and each method casts that delegate to
 * the type it works with. As a result, only the methods that match what was stored can run without
 * a ClassCastException. The methods cover several jobs: events sent to an ad session's web view, a
 * compare-and-set update of a state flow, and gzip storage into a tile cache. They also build
 * image cache keys and read the image memory cache, write JSON, parse a numeric code from a
 * response header, look up view models for an activity, gate messages by level and forward list
 * updates. No state is shared beyond the delegate.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.gms.tasks.Task;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import jp.co.weltalin.android.weather.app.ReleaseApplication;
import jp.co.weltalin.android.weather.ui.detail.DetailActivity;

import org.json.JSONObject;

public final class TypedHolder implements rv1, bc, z11, xs1, kp8, llc {
   public static final ProgressStatus ENABLED = new ProgressStatus((byte)1);
   public static final ProgressStatus DISABLED = new ProgressStatus((byte)0);
   public Object delegate;

   /**
    * The type code selects the starting delegate: 8 gives a new jtd, 11 gives m7b.a(a9c.b) and 17
    * leaves it null. Any other code, say 3, gives an AtomicReference holding null.
    */
   public TypedHolder(byte type) {
      switch (type) {
         case 8:
            this.delegate = new jtd();
            return;
         case 11:
            this.delegate = m7b.a(a9c.b);
            return;
         case 17:
            this.delegate = null;
            return;
         default:
            this.delegate = new AtomicReference<>(null);
            return;
      }
   }

   public TypedHolder(Object tag, Object value) {
      this.delegate = value;
   }

   public TypedHolder(ReleaseApplication application) {
      AreaCheckConfig config = new AreaCheckConfig(false, application.getString(2131887453), application.getString(2131887452),
            "https://privacy.example/areacheck/error.html");
      this.delegate = config;
   }

   public TypedHolder(Object value) {
      this.delegate = value;
   }

   public TypedHolder() {
   }

   /**
    * Allows one holder per session: the session must be non-null, then a new holder is stored in
    * session.e.c. A second call finds that slot filled and goes to ThrowHelper.fail.
    */
   public static TypedHolder attach(dmd session) {
      h4c.b("AdSession is null", session);
      if (session.e.c == null) {
         h4c.f(session);
         TypedHolder holder = new TypedHolder(session);
         session.e.c = holder;
         return holder;
      } else {
         ThrowHelper.fail("AdEvents already exists for AdSession");
         return null;
      }
   }

   public static void checkEmpty(List list) {
      Iterator iterator = list.iterator();
      if (iterator.hasNext()) {
         throw StringFormat.notEmptyError(iterator);
      }
   }

   /**
    * Runs under the controller's lock, so concurrent calls record one at a time. The timestamp is
    * taken before the task is submitted, and any exception raised by efc.a on that task is
    * dropped.
    */
   public void recordUncaughtException(xp1 settings, Thread thread, Throwable ex) {
      wz1 controller = (wz1)this.delegate;
      synchronized(controller) {
         Objects.toString(ex);
         thread.getName();
         Log.isLoggable("FirebaseCrashlytics", 3);
         lj1.L();
         long timestamp = System.currentTimeMillis();
         Task task = ((n12)controller.e.a).b(new uz1(controller, timestamp, ex, thread, settings));
         try {
            efc.a(task);
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * The whole payload is compressed in memory, and finish writes the gzip trailer before close.
    * Only the finished bytes go into the TileCache under key, so even an empty array stores a gzip
    * header and trailer. Any Throwable, including a checked IOException, leaves through rethrow
    * unchanged.
    */
   public void putCompressed(AnnounceTime key, byte[] data) {
      try {
         key.getClass();
         ByteArrayOutputStream buffer = new ByteArrayOutputStream();
         GZIPOutputStream gzip = new GZIPOutputStream(buffer);
         try {
            gzip.write(data);
            gzip.finish();
         } finally {
            gzip.close();
         }
         ((TileCache)this.delegate).put(key, buffer.toByteArray());
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * A compare-and-set loop: each pass reads the current value and picks next. It retries only
    * when m(expected, next) fails because another writer changed the value in between.
    */
   public void updateState(g7b newState) {
      Objects.requireNonNull(newState);
      l7b stateFlow = (l7b)this.delegate;
      Object expected;
      g7b next;
      do {
         Object current = stateFlow.getValue();
         expected = current;
         next = (g7b)current;
         if (!(next instanceof zo9) && !fb5.d(next, a9c.b)) {
            if (!(next instanceof x62)) {
               if (next instanceof mj3) {
                  // continue jumps to the loop condition with next still equal to the current
                  // value, so the compare-and-set writes it back and the state stays as it was.
                  // The x62 branch below ends the same way.
                  continue;
               }

               if (next instanceof jq7) {
                  ThrowHelper.fail("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542");
                  return;
               }

               ThrowHelper.throwUnsupportedOperation();
               return;
            }

            // The current state stays when its counter is not lower than the new one
            if (newState.a <= ((x62)next).a) {
               continue;
            }
         }

         // Reached for a zo9 value, a value equal to a9c.b, or an x62 with a lower counter; for
         // example, a current counter of 5 is replaced by a new state with a = 6 but kept for a =
         // 5.
         next = newState;
      } while (!stateFlow.m(expected, next));
   }

   /**
    * The five message methods share one rule: the supplier runs only when the delegate's level a
    * reaches a threshold. That threshold is 1 here, 2 in k, 3 in j, 4 in f and 5 in o, so the text
    * is not built below it.
    */
   @Override
   public void a(a44 message) {
      if (((ws1)this.delegate).a >= 1) {
         String text = (String)message.invoke();
      }

   }

   @Override
   public void b(Object result) {
      Map results = (Map)result;
      e14 manager = (e14)this.delegate;
      // keys and values come from the same map, so index i in both refers to the same entry; true
      // becomes 0 and false becomes -1.
      String[] keys = (String[])results.keySet().toArray(new String[0]);
      ArrayList values = new ArrayList(results.values());
      int[] codes = new int[values.size()];

      for(int i = 0; i < values.size(); ++i) {
         int code;
         if ((Boolean)values.get(i)) {
            code = 0;
         } else {
            code = -1;
         }

         codes[i] = code;
      }

      // Only the oldest pending y04 is taken from manager.G; with none queued nothing else
      // happens, otherwise its name goes to manager.c.R.
      y04 pending = (y04)manager.G.pollFirst();
      if (pending == null) {
         return;
      } else {
         String name = pending.a;
         manager.c.R(name);
      }
   }

   @Override
   public int c(View view) {
      // The top margin is subtracted from ms9.E(view), so the result covers the margin above the
      // view; l mirrors this by adding the bottom margin to ms9.y(view).
      ViewGroup.MarginLayoutParams layoutParams = (ns9)view.getLayoutParams();
      return ms9.E(view) - layoutParams.topMargin;
   }

   @Override
   public int d() {
      return ((ms9)this.delegate).J();
   }

   @Override
   public int e() {
      ms9 layoutManager = (ms9)this.delegate;
      return layoutManager.o - layoutManager.G();
   }

   @Override
   public void f(a44 message) {
      if (((ws1)this.delegate).a >= 4) {
         String text = (String)message.invoke();
      }

   }

   @Override
   public View g(int index) {
      return ((ms9)this.delegate).u(index);
   }

   @Override
   public void h(int code, Object data) {
      // Only codes 6, 7 and 8 keep data, cast to Throwable, so other codes accept any data without
      // a ClassCastException. In every case the code becomes the receiver's result code.
      if (code != 6 && code != 7 && code != 8) {
         data = null;
      } else {
         data = (Throwable)data;
      }

      ((ProfileInstallReceiver)this.delegate).setResultCode(code);
   }

   @Override
   public void i(m11 call, r3a result) {
      ((x41)this.delegate).resumeWith(result);
   }

   @Override
   public void j(a44 message) {
      if (((ws1)this.delegate).a >= 3) {
         String text = (String)message.invoke();
      }

   }

   @Override
   public void k(a44 message) {
      if (((ws1)this.delegate).a >= 2) {
         String text = (String)message.invoke();
      }

   }

   @Override
   public int l(View view) {
      ViewGroup.MarginLayoutParams layoutParams = (ns9)view.getLayoutParams();
      return ms9.y(view) + layoutParams.bottomMargin;
   }

   /**
    * Failures are wrapped in l4a before resuming the delegate, while i passes the r3a result
    * through unchanged.
    */
   @Override
   public void n(m11 call, Throwable error) {
      ((x41)this.delegate).resumeWith(new l4a(error));
   }

   @Override
   public void o(a44 message) {
      if (((ws1)this.delegate).a >= 5) {
         String text = (String)message.invoke();
      }

   }

   /**
    * Writes value with the four settings from the jh5 delegate and flushes, so buffered output
    * reaches the StringWriter. An IOException is swallowed, and the method returns whatever text
    * was written by then, possibly empty.
    */
   public String toJson(Object value) {
      StringWriter writer = new StringWriter();

      try {
         jh5 settings = (jh5)this.delegate;
         fj5 jsonWriter = new fj5(writer, settings.a, settings.b, settings.c, settings.d);
         jsonWriter.h(value);
         jsonWriter.j();
         jsonWriter.b.flush();
      } catch (IOException ignored) {
      }

      return writer.toString();
   }

   /**
    * Reads the header named config.a: no header gives 0. A value that is config.b followed only by
    * digits to its end goes through mab.N with an empty string and is parsed by mab.R. Anything
    * else, or a failed parse, gives -1. With prefix v, v12 matches while v1x does not. The first
    * q50 whose a equals the number is returned, or UNKNOWN.
    */
   public q50 resolveType(s3a response) {
      response.getClass();
      rq4 headers = response.f;
      mq2 config = (mq2)this.delegate;
      String prefix = config.b;
      String value = headers.a(config.a);
      int code;
      if (value == null) {
         code = 0;
      } else {
         Pattern pattern = Pattern.compile(prefix.concat("[\\d]+$"));
         pattern.getClass();
         if (pattern.matcher(value).matches()) {
            Integer number = mab.R(mab.N(value, prefix, ""));
            if (number != null) {
               code = number;
            } else {
               code = -1;
            }
         } else {
            code = -1;
         }
      }

      q50.b.getClass();
      q50[] types = q50.values();

      for(q50 type : types) {
         if (type.a == code) {
            return type;
         }
      }

      return q50.UNKNOWN;
   }

   /**
    * Returns a cached image only when the request's policy flag a is set, an entry exists, and it
    * fits the requested bitmap config, size and precision; otherwise null.
    */
   public nz6 readFromCache(m05 request, mz6 key, zxa size, bea scale) {
      v01 policy = request.k;
      ll8 precision = request.s;
      if (policy.a) {
         dq9 cache = ((yp9)this.delegate).d();
         boolean sampledDefault = false;
         nz6 value;
         if (cache != null) {
            // The primary map is checked first under cache.c. On a miss, the secondary list for
            // the key is scanned for the first entry whose a.get() is non-null, and secondary.a()
            // runs after the scan.
            synchronized(cache.c) {
               hq9 primaryEntry = (hq9)((iq9)cache.a.c).a.get(key);
               if (primaryEntry != null) {
                  value = new nz6(primaryEntry.a, primaryEntry.b);
               } else {
                  value = null;
               }

               if (value == null) {
                  dq1 secondary = cache.b;
                  ArrayList entries = (ArrayList)((LinkedHashMap)secondary.c).get(key);
                  if (entries != null) {
                     int count = entries.size();
                     int i = 0;

                     while(true) {
                        if (i >= count) {
                           value = null;
                           break;
                        }

                        kq9 entry = (kq9)entries.get(i);
                        xy4 candidate = (xy4)entry.a.get();
                        if (candidate != null) {
                           value = new nz6(candidate, entry.b);
                        } else {
                           value = null;
                        }

                        if (value != null) {
                           break;
                        }

                        ++i;
                     }

                     secondary.a();
                  } else {
                     value = null;
                  }
               }

               // When value.a.c() is false, the key is dropped from both maps, lowering the
               // primary's c by c(key, removed) and calling a(key, removed, null). The found value
               // is still checked below and can be returned.
               if (value != null && !value.a.c()) {
                  synchronized(cache.c) {
                     iq9 primary = (iq9)cache.a.c;
                     Object removed = primary.a.remove(key);
                     if (removed != null) {
                        primary.c = primary.b() - primary.c(key, removed);
                        primary.a(key, removed, null);
                     }

                     if (((LinkedHashMap)cache.b.c).remove(key) != null) {
                     }
                  }
               }
            }
         } else {
            value = null;
         }

         if (value != null) {
            xy4 image = value.a;
            rq0 bitmapImage;
            if (image instanceof rq0) {
               bitmapImage = (rq0)image;
            } else {
               bitmapImage = null;
            }

            boolean configMatches;
            if (bitmapImage == null) {
               configMatches = true;
            } else {
               Bitmap.Config config = bitmapImage.a.getConfig();
               configMatches = um6.i(request, config == null ? Bitmap.Config.ARGB_8888 : config);
            }

            if (configMatches) {
               // A key carrying the coil#size extra, which computeCacheKey can add, needs an exact
               // string match with the requested size and skips the ratio checks.
               String sizeKey = (String)key.b.get("coil#size");
               if (sizeKey != null) {
                  if (!sizeKey.equals(size.toString())) {
                     return null;
                  }
               } else {
                  // Without a coil#is_sampled Boolean the image counts as not sampled. The ratio
                  // check then runs only when size differs from zxa.c and precision is not
                  // INEXACT.
                  Object sampledExtra = value.b.get("coil#is_sampled");
                  Boolean sampled;
                  if (sampledExtra instanceof Boolean) {
                     sampled = (Boolean)sampledExtra;
                  } else {
                     sampled = null;
                  }

                  if ((sampled != null ? sampled.booleanValue() : sampledDefault) || !fb5.d(size, zxa.c) && precision != ll8.INEXACT) {
                     int width = image.b();
                     int height = image.a();
                     zxa maxSize;
                     if (image instanceof rq0) {
                        maxSize = (zxa)ks0.j(request, h15.b);
                     } else {
                        maxSize = zxa.c;
                     }

                     gs2 requestedWidth = size.a;
                     // A dimension that is not an as2 counts as Integer.MAX_VALUE, and each target
                     // is the smaller of the requested and maximum values.
                     int widthLimit = requestedWidth instanceof as2 ? ((as2)requestedWidth).a : Integer.MAX_VALUE;
                     gs2 maxWidth = maxSize.a;
                     int targetWidth = Math.min(widthLimit, maxWidth instanceof as2 ? ((as2)maxWidth).a : Integer.MAX_VALUE);
                     gs2 requestedHeight = size.b;
                     int heightLimit = requestedHeight instanceof as2 ? ((as2)requestedHeight).a : Integer.MAX_VALUE;
                     gs2 maxHeight = maxSize.b;
                     int targetHeight = Math.min(heightLimit, maxHeight instanceof as2 ? ((as2)maxHeight).a : Integer.MAX_VALUE);
                     double multiplier = (double)targetWidth / width;
                     double heightMultiplier = (double)targetHeight / height;
                     // If either target is unbounded, FIT is used. Ordinal 0 keeps the larger
                     // ratio and ordinal 1 the smaller, and difference is taken on that ratio's
                     // dimension.
                     int ordinal = (targetWidth != Integer.MAX_VALUE && targetHeight != Integer.MAX_VALUE ? scale : bea.FIT)
                           .ordinal();
                     int difference;
                     if (ordinal != 0) {
                        if (ordinal != 1) {
                           ThrowHelper.throwUnsupportedOperation();
                           return null;
                        }

                        if (multiplier < heightMultiplier) {
                           difference = Math.abs(targetWidth - width);
                        } else {
                           difference = Math.abs(targetHeight - height);
                           multiplier = heightMultiplier;
                        }
                     } else if (multiplier > heightMultiplier) {
                        difference = Math.abs(targetWidth - width);
                     } else {
                        difference = Math.abs(targetHeight - height);
                        multiplier = heightMultiplier;
                     }

                     // Within one pixel the entry is accepted; otherwise precision ordinal 0 needs
                     // a ratio of exactly 1.0 and ordinal 1 a ratio of at most 1.0. For a 200x100
                     // image, a 100x100 target and scale ordinal 1, the ratios are 0.5 and 1.0.
                     // The smaller, 0.5, is kept with difference 100, so ordinal 1 accepts and
                     // ordinal 0 rejects.
                     if (difference > 1) {
                        int precisionOrdinal = precision.ordinal();
                        if (precisionOrdinal != 0) {
                           if (precisionOrdinal != 1) {
                              ThrowHelper.throwUnsupportedOperation();
                              return null;
                           }

                           if (!(multiplier <= 1.0)) {
                              return null;
                           }
                        } else if (multiplier != 1.0) {
                           return null;
                        }
                     }
                  }
               }

               return value;
            }
         }
      }

      return null;
   }

   public g7b getState() {
      return (g7b)((l7b)this.delegate).getValue();
   }

   /**
    * If the session is not f or is g, session.c() is tried with its exception dropped. The
    * impression is published through the bridge with the web view and sessionContext.a only when f
    * is set and g is not. The i flag sends a second call to ThrowHelper.fail.
    */
   public void sendImpression() {
      dmd session = (dmd)this.delegate;
      h4c.f(session);
      h4c.o(session);
      if (!session.f || session.g) {
         try {
            session.c();
         } catch (Exception ignored) {
         }
      }

      if (session.f && !session.g) {
         if (!session.i) {
            Object[] args = new Object[1];
            yd sessionContext = session.e;
            xo9 bridge = xo9.k;
            WebView webView = sessionContext.g();
            args[0] = sessionContext.a;
            bridge.e(webView, "publishImpressionEvent", args);
            session.i = true;
         } else {
            ThrowHelper.fail("Impression event can only be sent once");
         }
      }
   }

   /**
    * Works like sendImpression but checks through h4c.a, sends the properties' JSON before
    * sessionContext.a, and uses the j flag to allow one loaded event.
    */
   public void sendLoaded(gp0 properties) {
      dmd session = (dmd)this.delegate;
      h4c.a(session);
      h4c.o(session);
      JSONObject json = properties.a();
      if (!session.j) {
         Object[] args = new Object[2];
         args[0] = json;
         yd sessionContext = session.e;
         xo9 bridge = xo9.k;
         WebView webView = sessionContext.g();
         args[1] = sessionContext.a;
         bridge.e(webView, "publishLoadedEvent", args);
         session.j = true;
      } else {
         ThrowHelper.fail("Loaded event can only be sent once");
      }
   }

   /**
    * Returns null when caching is DISABLED or no keyer yields a key. Keyers are tried in list
    * order, each only when its pair.b.E(data) accepts data, and the first non-null key wins.
    */
   public mz6 computeCacheKey(m05 request, Object data, d58 options, fjd extra) {
      v01 policy = request.k;
      Map extras = request.e;
      if (policy != v01.DISABLED) {
         List keyers = ((yp9)this.delegate).d.c;
         int count = keyers.size();
         int i = 0;
         String cacheKey;

         while(true) {
            if (i >= count) {
               cacheKey = null;
               break;
            }

            v78 pair = (v78)keyers.get(i);
            wn keyer = (wn)pair.a;
            if (((yl5)pair.b).E(data)) {
               keyer.getClass();
               switch (keyer.a) {
                  // For android.resource URIs the night bits of uiMode (mask 0x30) are appended,
                  // so light and dark resources get different keys; a night value of 0x20 gives
                  // uri:32.
                  case 0: {
                     ybc uri = (ybc)data;
                     if (fb5.d(uri.c, "android.resource")) {
                        Configuration configuration = options.a.getResources().getConfiguration();
                        Bitmap.Config[] configs = sfc.a;
                        int nightMode = configuration.uiMode & 0x30;
                        cacheKey = uri + ":" + nightMode;
                        break;
                     }

                     cacheKey = null;
                     break;
                  }
                  // Only URIs with no scheme or the file scheme, and a non-null e, qualify.
                  // android_asset files and requests with option h15.c false get no key. Other
                  // files get their last-modified time appended, so a changed file gets a new key.
                  case 1: {
                     ybc uri = (ybc)data;
                     String scheme = uri.c;
                     if (scheme != null && !scheme.equals("file") || uri.e == null) {
                        cacheKey = null;
                        break;
                     }

                     Bitmap.Config[] configs = sfc.a;
                     if (fb5.d(uri.c, "file") && fb5.d(ug1.p0(a8a.A(uri)), "android_asset")
                           || !(Boolean)ks0.k(options, h15.c)) {
                        cacheKey = null;
                        break;
                     }

                     String path = a8a.w(uri);
                     if (path != null) {
                        oi3 fileSystem = options.f;
                        String separator = ha8.b;
                        Long modified = (Long)fileSystem.v(q13.G0(path)).g;
                        cacheKey = uri + "-" + modified;
                        break;
                     }

                     cacheKey = null;
                     break;
                  }
                  default:
                     cacheKey = ((ybc)data).a;
                     break;
               }

               if (cacheKey != null) {
                  break;
               }
            }

            ++i;
         }

         if (cacheKey == null) {
            return null;
         }

         // When the request's h15.a list is non-empty, the extras are copied before coil#size is
         // added, so request.e is left unchanged; readFromCache then needs the same size string.
         if (!((List)ks0.j(request, h15.a)).isEmpty()) {
            Map keyExtras = new LinkedHashMap<>(extras);
            keyExtras.put("coil#size", options.b.toString());
            return new mz6(cacheKey, keyExtras);
         }

         return new mz6(cacheKey, extras);
      }

      return null;
   }

   /**
    * Each index gets its own key built from area_ and the index, keeping a separate
    * WeatherViewModel per area in the activity's store.
    */
   public WeatherViewModel getViewModel(int index) {
      DetailActivity activity = (DetailActivity)this.delegate;
      soc store = activity.h();
      ooc factory = xw1.A(activity);
      h22 creationExtras = xw1.z(activity);
      factory.getClass();
      creationExtras.getClass();
      st3 provider = new st3(store, factory, creationExtras);
      String key = StringFormat.concat(index, "area_");
      return (WeatherViewModel)provider.Y(jv9.a.b(WeatherViewModel.class), key);
   }

   public void notifyItemRangeInserted(int start, int count) {
      ((ds9)this.delegate).a.e(start, count);
   }

   public void notifyItemRangeRemoved(int start, int count) {
      ((ds9)this.delegate).a.f(start, count);
   }

   /**
    * The unchecked cast to T lets any Throwable, checked or not, be thrown without a throws
    * clause. It never returns, so callers write throw rethrow(x) to satisfy the compiler.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
