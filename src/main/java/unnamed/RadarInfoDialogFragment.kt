/*
 * Builds a dialog with an optional observation-time header and a list of labelled entries, each
 * tied to an action that runs when tapped. The fragment also handles its own injection setup.
 * getContext and onAttach create a wrapping context once, generatedComponent creates the component
 * holder lazily, and urlRouter is assigned on the first attach, so it must not be read before
 * onAttach. The view model is built lazily from producers set up in init and is first touched in
 * onCreateDialog. There a view log is sent before inflation, and the required views are checked
 * afterwards.
 */
package unnamed

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlinx.datetime.LocalDateTime

class RadarInfoDialogFragment : BaseDialogFragment(), ComponentManagerProvider {
   /**
    * Created once when first needed and then reused. It wraps the base context together with this
    * fragment.
    */
   private var hiltContext: InflaterContextWrapper? = null

   @Volatile
   private var componentManager: LazyComponentHolder? = null

   lateinit var urlRouter: HiltHelper

   /**
    * Set when the wrapper is created. While it is false, getContext returns null once the fragment
    * has no base context.
    */
   private var contextFixApplied = false
   private val lock = Any()
   /**
    * Ensures that initUrlRouter assigns the router only on the first attach.
    */
   private var injected = false

   var binding: WrRadarMapboxInfoBinding by SupportUtils.viewBinding(this)
      private set

   private val viewModelLazy: Lazy<RadarInfoViewModel>

   val viewModel: RadarInfoViewModel
      get() = viewModelLazy.value

   override val viewModelFactory: ContextHolder2
      get() = ParcelUtils.fragmentFactory(this, super.viewModelFactory)

   /**
    * Chains two producers and resolves the result lazily. The store providers and the factory
    * provider share that one owner lazy, so the view model is tied to a single owner.
    */
   init {
      val fragmentProducer = OwnerProducer(this, 20)
      val ownerProducer = OwnerProducer(fragmentProducer, 21)
      val ownerLazy = WeatherUtils.createStrategy(LazyMode.NONE, ownerProducer)
      viewModelLazy = FragmentUtils.createViewModelLazy(
         this,
         RadarInfoViewModel::class,
         StoreProvider(ownerLazy, 8),
         StoreProvider(ownerLazy, 9),
         ViewModelFactoryProvider(this, ownerLazy, 28)
      )
   }

   private fun initContext() {
      if (hiltContext == null) {
         hiltContext = InflaterContextWrapper(super.getContext(), this)
         contextFixApplied = HiltContextUtils.isGetContextFixDisabled(super.getContext())
      }
   }

   private fun initUrlRouter() {
      if (!injected) {
         injected = true
         // The component is cast through the injector type to AppComponent before the module
         // provides the router.
         urlRouter = UrlRouterModule.provideUrlRouter(generatedComponent() as RadarInfoDialogFragmentInjector as AppComponent)
      }
   }

   override fun getContext(): Context? {
      // Returns null when detached unless the fix flag is set. Otherwise it creates the wrapper if
      // needed and returns it.
      if (super.getContext() == null && !contextFixApplied) {
         return null
      }
      initContext()
      return hiltContext
   }

   override fun onAttach(activity: Activity) {
      super.onAttach(activity)
      val context = hiltContext
      // Rejects a second attach to a different activity by comparing the activity with the context
      // unwrapped from the existing wrapper.
      Checks.checkState(
         context == null || LazyComponentHolder.unwrapContext(context) === activity,
         "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
      )
      initContext()
      initUrlRouter()
   }

   override fun onAttach(context: Context) {
      super.onAttach(context)
      initContext()
      initUrlRouter()
   }

   override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
      val inflater = super.onGetLayoutInflater(savedInstanceState)
      // The inflater is cloned with a wrapping context, so views inflated for this fragment see
      // that wrapper.
      return inflater.cloneInContext(InflaterContextWrapper(inflater, this))
   }

   /**
    * Double-checked locking. The first check skips the lock once the holder exists, and the check
    * inside the lock stops two threads from both creating a holder.
    */
   override fun generatedComponent(): Any {
      if (componentManager == null) {
         synchronized(lock) {
            if (componentManager == null) {
               componentManager = LazyComponentHolder(this)
            }
         }
      }
      return componentManager!!.generatedComponent()
   }

   override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
      val args = requireArguments()
      val model = viewModel
      // The view log is sent first, so it goes out even if inflation or the view checks below
      // fail.
      model.logger.sendViewLog(
         model.pageInfo.pageName,
         RadarInfoViewModel.SPACE_ID,
         RadarInfoViewModel.PAGE_TYPE,
         RadarInfoViewModel.CONTENT_TYPE,
         RadarInfoViewModel.SECTION,
         RadarInfoViewModel.LINKS,
         RadarInfoViewModel.EXTRAS
      )
      val activity = requireActivity()
      val view = activity.layoutInflater.inflate(2131494257, null, false)
      // missingId tracks which required view is being checked so the exception can name it. It
      // moves to the second ID only after the first view is found.
      var missingId = 2131296797
      val originTime = FragmentUtils.findChildViewById(view, 2131296797) as TextView?
      if (originTime != null) {
         missingId = 2131296798
         // The second view is only checked for presence. It is not stored in the binding.
         if (FragmentUtils.findChildViewById(view, 2131296798) as TextView? != null) {
            binding = WrRadarMapboxInfoBinding(view as ConstraintLayout, originTime)
            // Any failure while reading the observation, including a wrong value type, is caught
            // and treated as absent, which hides the time view.
            val observation = runCatching {
               if (Build.VERSION.SDK_INT >= 33) {
                  BundleApi33.getObservation(args)
               } else {
                  args.getSerializable("KEY_OBSERVATION") as LocalDateTime
               }
            }.getOrNull() as LocalDateTime?
            if (observation != null) {
               binding.originTime.visibility = View.VISIBLE
               val format = activity.getString(2131887032)
               binding.originTime.text = DateUtil.format(observation, format)
            } else {
               binding.originTime.visibility = View.GONE
            }
            // A missing request becomes an empty string, and a missing telemetry flag becomes
            // false.
            val request = args.getString("KEY_REQUEST") ?: ""
            val telemetryEnabled = args.getBoolean("KEY_TELEMETRY_ENABLED")
            // Labels and actions are built in pairs, so list position links each label to its
            // action. The last entry is added only when KEY_RADAR_EXPLANATION is true, which gives
            // five or six items.
            val items = buildList<Pair<String, () -> Unit>> {
               add(Pair(getString(2131887029), AttributionLinkAction(this@RadarInfoDialogFragment, activity, 0)))
               add(Pair(getString(2131887030), AttributionLinkAction(this@RadarInfoDialogFragment, activity, 1)))
               add(Pair(getString(2131887028), AttributionLinkAction(this@RadarInfoDialogFragment, activity, 2)))
               add(Pair(getString(2131887031), LogoutAction(3, this@RadarInfoDialogFragment, request, telemetryEnabled)))
               add(Pair(getString(2131887027), AttributionLinkAction(this@RadarInfoDialogFragment, activity, 3)))
               if (args.getBoolean("KEY_RADAR_EXPLANATION")) {
                  add(Pair(getString(2131887026), AttributionLinkAction(this@RadarInfoDialogFragment, activity, 4)))
               }
            }
            val labels = items.map { it.first }.toTypedArray()
            val actions = items.map { it.second }
            val adapter = ArrayAdapter(activity, 2131494258, labels)
            val builder = AlertDialogBuilder(activity)
            builder.params.view = binding.root
            // The listener receives the actions in the same order as the labels in the adapter.
            builder.setAdapter(adapter, ActionClickListener4(actions, 13))
            return builder.create()
         }
      }
      // Reached when either required view is missing.
      throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
   }

   companion object
}
