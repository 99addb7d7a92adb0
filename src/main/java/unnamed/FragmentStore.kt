/*
 * A general holder whose four untyped fields take different roles depending on which constructor
 * filled them, and each method casts them to the types it needs. The roles are a metadata code
 * point index, a fragment registry keyed by who, a locked view model lookup, action mode callback
 * wrapping, WebView teardown, a unique-name set and fault notifications. A method therefore works
 * only on an instance built for its role. Notification posting and cancelling share the
 * NotificationConfig in extra and synchronize on it around its activeNotifications map.
 */
package unnamed

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import androidx.lifecycle.LegacySavedStateHandleController
import app.tauri.plugin.Invoke
import tms.zipptork.usb.PrintToolInspectionReportArgs
import java.io.Closeable
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.concurrent.Executor

typealias PlatformHelper = FragmentStore

/**
 * Implements InstanceProvider through get(), which builds a fresh instance from four providers
 * held in its fields.
 */
public class FragmentStore : InstanceProvider
{
  // Depending on the constructor this holds a Typeface, SharedPreferences, a LockObject, the
  // LinkedHashSet of inputs, a lazily made HashSet of names, an Invoke, a menu cache or a
  // FragmentRetainer.
  @JvmField
  public var preferences: Any? = null

  // Holds the metadata table, the added-fragment ArrayList, a ModelStore, an ActionMode.Callback,
  // a Context, or the first unique name.
  @JvmField
  public var fragments: Any? = null

  // Holds the MetadataCache, a Closeable, the ExtrasBase, the NotificationConfig, the wrapper
  // list, or the owned WebView.
  @JvmField
  public var extra: Any? = null

  // Holds the code point CharArray, the active fragment map, the InputDispatcher, a
  // NotificationManager, a Handler, a Context, or the second unique name.
  @JvmField
  public var manager: Any? = null

  // TmsUsbPlugin names the notification and print roles' fields host, service and attachment.
  public var host: Any? get() = fragments; set(value) { fragments = value }
  public var service: Any? get() = manager; set(value) { manager = value }
  public var attachment: Any? get() = extra; set(value) { extra = value }

  public constructor()

  // Indexes every entry of the metadata table: the first code point of each entry goes into
  // manager, and the entry is inserted into the MetadataCache under its code point range.
  public constructor(typeface: Typeface, metadataList: MetadataListTable)
  {
    this.preferences = typeface
    this.fragments = metadataList
    this.extra = MetadataCache(1024)
    // length of the metadata vector (table field 6)
    val entryCount: Int
    // A zero field offset means the field is absent, so the count becomes 0 and no entries are
    // indexed.
    val vtable = metadataList.fieldOffset(6)
    if (vtable != 0)
    {
      val index = vtable + metadataList.position
      // The stored int is relative to its own position; adding index gives the vector start, whose
      // first int is the element count.
      val start = (metadataList.buffer as ByteBuffer).getInt(index) + index
      entryCount = (metadataList.buffer as ByteBuffer).getInt(start)
    }
    else
    {
      entryCount = 0
    }
    // Two chars per entry leave room for a surrogate pair: 3 entries give 6 slots, and entry 2
    // uses slots 4 and 5.
    this.manager = CharArray(entryCount shl 1)
    val length: Int
    val vtable1 = metadataList.fieldOffset(6)
    if (vtable1 != 0)
    {
      val index3 = vtable1 + metadataList.position
      val start3 = (metadataList.buffer as ByteBuffer).getInt(index3) + index3
      length = (metadataList.buffer as ByteBuffer).getInt(start3)
    }
    else
    {
      length = 0
    }
    for (i in 0 until length)
    {
      val entry = EmojiMetadataEntry(this, i)
      val item = entry.metadataItem()
      val vtable4 = item.fieldOffset(4)
      // Writes the code point from item field 4, or 0 if absent, at slot i*2; a supplementary code
      // point fills both slots, a BMP one only the first.
      Character.toChars(
          if (vtable4 != 0) (item.buffer as ByteBuffer).getInt(vtable4 + item.position) else 0,
          manager as CharArray,
          i shl 1
      )
      val tok = entry.metadataItem()
      // number of code points of this entry (item field 16)
      val length2: Int
      val vtable6 = tok.fieldOffset(16)
      if (vtable6 != 0)
      {
        val index8 = vtable6 + tok.position
        val start8 = (tok.buffer as ByteBuffer).getInt(index8) + index8
        length2 = (tok.buffer as ByteBuffer).getInt(start8)
      }
      else
      {
        length2 = 0
      }
      // Rejects entries with no code points, which would otherwise give an end index of -1 below.
      Checks.checkArgument("invalid metadata codepoint length", length2 > 0)
      val root = extra as MetadataCache
      val key = entry.metadataItem()
      val vtable7 = key.fieldOffset(16)
      val index9: Int
      if (vtable7 != 0)
      {
        val index11 = vtable7 + key.position
        val start11 = (key.buffer as ByteBuffer).getInt(index11) + index11
        index9 = (key.buffer as ByteBuffer).getInt(start11)
      }
      else
      {
        index9 = 0
      }
      // Covers code point indexes 0 through length-1, so a 2 code point entry spans 0 to 1.
      root.insert(entry, 0, index9 - 1)
    }
  }

  // Sets only extra; copy() uses this to share the same Closeable.
  public constructor(context: Closeable)
  {
    this.extra = context
  }

  // preferences gets a fresh LockObject that getViewModel synchronizes on.
  public constructor(store: ModelStore, factory: ModelFactory, extras: ExtrasBase)
  {
    this.preferences = LockObject(8.toByte())
    this.fragments = store
    this.manager = factory
    this.extra = extras
  }

  public constructor(config: HostContext, delegate: ValueDelegate, factory: DataFactory, registry: StateRegistry)
  {
    this.fragments = config
    this.manager = delegate
    this.extra = factory
    this.preferences = registry
  }

  // Field-for-field constructor that get() uses.
  public constructor(fragments: Any?, manager: Any?, extra: Any?, preferences: Any?)
  {
    this.fragments = fragments
    this.manager = manager
    this.extra = extra
    this.preferences = preferences
  }

  // A duplicate is rejected through ErrorHelper.throwState. The add is synchronized on the list,
  // as is the snapshot in getAddedFragments.
  public fun addFragment(fragment: FragmentRecord)
  {
    if (!(this.fragments as ArrayList<FragmentRecord>).contains(fragment))
    {
      synchronized(fragments as ArrayList<FragmentRecord>)
      {
        (this.fragments as ArrayList<FragmentRecord>).add(fragment)
      }
      fragment.added = true
      return
    }
    ErrorHelper.throwState(fragment, "Fragment already added: ")
  }

  public fun addCallback(input: QueuedInput)
  {
    // LinkedHashSet.add returns false for an input already held, so each input is registered with
    // the dispatcher once, with priority -1.
    if ((preferences as LinkedHashSet<Any>).add(input))
      (manager as InputDispatcher).register(this, input, -1)
  }

  public fun addCallbackWithPriority(input: PrioritizedInput, priority: Int)
  {
    // Accepts only priorities 0 and 1; any other value is reported through SessionHelper.fail and
    // the input is not added.
    if (priority != 1 && priority != 0)
    {
      SessionHelper.fail(ExceptionFactory.format(priority, "Unsupported priority value: "))
      return
    }
    if ((preferences as LinkedHashSet<Any>).add(input))
      (manager as InputDispatcher).register(this, input, priority)
  }

  // The copy shares the Closeable in extra, and its other fields stay null.
  public fun copy(): FragmentStore
  {
    return FragmentStore(
        extra as Closeable
    )
  }

  // A null list cancels every active event; otherwise the listed events are cancelled, with
  // duplicates dropped.
  public fun cancelNotifications(eventIds: List<String>?)
  {
    val config = extra as NotificationConfig
    val notificationIds = ArrayList<Int>()
    synchronized(config)
    {
      val allIds: Iterable<String>
      if (eventIds == null)
      {
        // Takes a copy of the keys because entries are removed while iterating.
        allIds = (config.activeNotifications.keys as Set<String>).toList()
      }
      else
        allIds = eventIds.distinct()
      for (eventId in allIds)
      {
        // Removing the entry lets showNotification post that event again; unknown events yield no
        // id and are skipped.
        val decision = config.activeNotifications.remove(eventId) as SensorFaultNotificationDecision?
        val id: Int? = decision?.notificationId?.toInt()
        if (id != null)
          notificationIds.add(id)
      }
    }
    // The system cancel calls run after the lock is released, so the lock covers only the map
    // update.
    val notificationManager = manager as NotificationManager
    for (id in notificationIds)
      notificationManager.cancel(id)
  }

  // Stores the title under "title" and each message under its own key, which showNotification
  // reads by event id. validate runs before any edit starts.
  public fun saveMetadata(texts: NotificationTexts)
  {
    texts.validate()
    val editor = (preferences as SharedPreferences).edit()
    editor.putString("title", texts.title)
    for (entry in texts.messages.entries)
      editor.putString(entry.key as String, entry.value as String)
    editor.apply()
  }

  // Starts only a dispatcher in state 0 and moves it to -1, so repeated calls do nothing until the
  // state is reset.
  public fun dispatchStart(input: QueuedInput, event: InputEvent?)
  {
    val dispatcher = manager as InputDispatcher
    if (dispatcher.currentState == 0)
    {
      dispatcher.current = dispatcher.select(-1)
      dispatcher.currentState = -1
      dispatcher.currentInput = input
      if (event != null)
      {
        dispatcher.eventSink.emit(InputStartedEvent(event))
      }
    }
  }

  // Each call asks the four providers for fresh values and returns a new store; the third value is
  // itself a CachedProvider.
  public override fun get(): Any
  {
    val executor = (fragments as InstanceProvider).get() as Executor
    val first = (manager as InstanceProvider).get() as Dependency
    val cached = (extra as CachedProvider).get() as CachedProvider
    val second = (preferences as InstanceProvider).get() as Dependency
    return FragmentStore(
        executor,
        first,
        cached,
        second
    )
  }

  // showNotification calls this before every post; both channels have vibration disabled.
  public fun createNotificationChannels()
  {
    (manager as NotificationManager).createNotificationChannels(
        listOf(
            NotificationChannel(
                "tms_sensor_warning",
                "SensorInfo warnings",
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
              enableVibration(false)
            },
            NotificationChannel("tms_sensor_critical", "SensorInfo critical faults", NotificationManager.IMPORTANCE_HIGH).also {
              it.enableVibration(
                  false
              )
            }
        )
    )
  }

  // Looks up who directly; entries made inactive are stored as null and give null.
  public fun findFragmentByWho(who: String): FragmentRecord?
  {
    val state = (manager as HashMap<String, FragmentState?>)[who]
    return if (state != null)
      state.fragment
    else
      null
  }

  // Searches depth first, comparing who: a match is returned; otherwise that record's child store
  // is searched before the next entry. Null entries are skipped.
  public fun findFragmentByTag(who: String): FragmentRecord?
  {
    for (state in (this.manager as HashMap<String, FragmentState?>).values)
    {
      if (state == null) continue
      val fragment = state.fragment
      // search the child fragments when this one does not match
      val found: FragmentRecord? =
          if (who != fragment.who) fragment.childManager.store.findFragmentByTag(who) else fragment
      if (found != null) return found
    }
    return null
  }

  // Finds an existing wrapper by identity of the wrapped mode, or creates and keeps one, so later
  // callbacks for the same mode get the same wrapper.
  public fun getOrCreateWrapper(mode: CompatActionMode): ActionModeWrapper
  {
    val wrappers = extra as ArrayList<ActionModeWrapper?>
    val size = wrappers.size
    for (i in 0 until size)
    {
      val other = wrappers[i]
      if (other != null && other.wrappedMode === mode) return other
    }
    val wrapper = ActionModeWrapper(manager as Context, mode)
    wrappers.add(wrapper)
    return wrapper
  }

  // Forwards the click to the platform callback with a wrapped mode and a new item wrapper built
  // on every call.
  public fun dispatchActionItemClicked(mode: CompatActionMode, item: MenuItem): Boolean
  {
    return (fragments as ActionMode.Callback).onActionItemClicked(
        getOrCreateWrapper(mode),
        WrappedMenuItem(
            this.manager as Context,
            item as CompatMenuItem
        )
    )
  }

  // Menu wrappers are cached in preferences, keyed by the compat menu, so repeated calls reuse one
  // wrapper.
  public fun dispatchCreateActionMode(mode: CompatActionMode, menu: CompatMenu): Boolean
  {
    val callback = fragments as ActionMode.Callback
    val wrapper = getOrCreateWrapper(mode)
    val menus = preferences as CompactMap<CompatMenu, Menu>
    var wrappedMenu = menus.get(menu) as Menu?
    if (wrappedMenu == null)
    {
      wrappedMenu = WrappedMenu(manager as Context, menu)
      menus.put(menu, wrappedMenu)
    }
    return callback.onCreateActionMode(wrapper, wrappedMenu)
  }

  // Runs the print branch of DispatchTask; TmsUsbPlugin calls it on the UI thread.
  public fun printReport(args: PrintToolInspectionReportArgs, invoke: Invoke) = DispatchTask(this, args, invoke, 15).run()

  public fun failPrint(view: WebView, code: String) = destroyWebView(view, code)

  // Only the WebView held in extra is torn down; any other view is ignored.
  public fun destroyWebView(webView: WebView, event: String?)
  {
    if (extra as WebView? === webView)
    {
      // Reads the resolver before the fields are cleared, because the final callback still needs
      // it.
      val invokeResolver = preferences as Invoke?
      extra = null
      preferences = null
      (manager as Handler).removeCallbacksAndMessages(null)
      webView.stopLoading()
      webView.destroy()
      // The event is passed on only when both the event and the resolver exist.
      if (event != null && invokeResolver != null) invokeResolver.reject(event, null)
    }
  }

  // Leaves out null entries, which mark inactive fragments.
  public fun getActiveFragments(): ArrayList<FragmentState>
  {
    val list = ArrayList<FragmentState>()
    for (state in (manager as HashMap<String, FragmentState?>).values)
      if (state != null) list.add(state)
    return list
  }

  // Keeps null entries as null, so the list size equals the map size.
  public fun getActiveFragmentList(): ArrayList<FragmentRecord?>
  {
    val list = ArrayList<FragmentRecord?>()
    for (state in (manager as HashMap<String, FragmentState?>).values) if (state != null)
      list.add(
          state.fragment
      )
    else
      list.add(
          null
      )
    return list
  }

  // An empty list returns the immutable empty list without locking; otherwise the copy is taken
  // under the list lock.
  public fun getAddedFragments(): List<FragmentRecord>
  {
    if ((fragments as ArrayList<*>).isEmpty()) return Collections.emptyList()
    synchronized(fragments as ArrayList<*>)
    { return ArrayList(fragments as ArrayList<FragmentRecord>) }
  }

  // Returns the model stored under key if it matches the class; otherwise it creates one, stores
  // it and clears the model it replaced. The whole lookup runs under the LockObject.
  public fun getViewModel(
    modelClass: ClassRef,
    key: String
  ): ScopedModel
  {
    synchronized(preferences as LockObject)
    {
      val store = fragments as ModelStore
      var model = store.models.get(key) as ScopedModel?
      // instance check of the stored model against the requested class
      var jClass: Class<*> = modelClass.jClass
      val arity = ClassRef.functionArities.get(jClass) as Int?
      val matches: Boolean
      if (arity != null)
      {
        // Function types are matched by arity instead of by class.
        matches = TypeChecks.isFunctionOfArity(arity, model)
      }
      else
      {
        if (jClass.isPrimitive)
        {
          // Boxes primitive classes first, because isInstance is false for a primitive class.
          jClass = ClassMapping.toObjectType(ClassRef(jClass))
        }
        matches = jClass.isInstance(model)
      }
      if (matches)
      {
        val factory = manager as ModelFactory
        // A reused model is reattached to the state registry only when the factory has a
        // lifecycle.
        if (factory is SavedStateModelFactory)
        {
          val lifecycle = factory.lifecycle
          if (lifecycle != null)
          {
            LegacySavedStateHandleController.attachHandleIfNeeded(model, factory.stateRegistry, lifecycle)
          }
        }
      }
      else
      {
        // Puts the key into a copy of the base extras so the factory can read it.
        val extras = MutableExtras(extra as ExtrasBase)
        extras.values.put(ModelProviders.viewModelKey, key)
        val factory = manager as ModelFactory
        // Falls back to older create signatures when a factory lacks the newer one: first the Java
        // class with extras, then the Java class alone.
        model = try
        {
          factory.create(modelClass, extras)
        }
        catch (e: AbstractMethodError)
        {
          try
          {
            factory.create(ClassMapping.toJavaClass(modelClass), extras)
          }
          catch (e2: AbstractMethodError)
          {
            factory.create(ClassMapping.toJavaClass(modelClass))
          }
        }
        // put returns the model that was replaced, and that model is then cleared.
        val existing = (fragments as ModelStore).models.put(key, model) as ScopedModel?
        existing?.clear()
      }
      return model!!
    }
  }

  public fun makeActive(state: FragmentState)
  {
    val fragment = state.fragment
    val who = fragment.who
    val activeStates = manager as HashMap<String, FragmentState?>
    val existing = activeStates[who]
    // A who that is already active stays as it is, so the first state wins.
    if (existing != null) return
    activeStates[fragment.who] = state
    if (FragmentController.isLoggingEnabled(2)) Log.v("FragmentManager", "Added fragment to active set $fragment")
  }

  public fun makeInactive(state: FragmentState)
  {
    val fragment = state.fragment
    // Retained fragments are removed from the retainer before deactivation.
    if (fragment.retained)
    {
      (preferences as FragmentRetainer).removeRetained(fragment)
    }
    val activeStates = manager as HashMap<String, FragmentState?>
    // The key stays in the map with a null value instead of being removed; the log runs only if a
    // state was there.
    val existing = activeStates.put(fragment.who, null)
    if (existing != null && FragmentController.isLoggingEnabled(2)) Log.v(
        "FragmentManager",
        "Removed fragment from active set $fragment"
    )
  }

  // Returns true for a repeated name. The first two names sit in fields, and a HashSet seeded with
  // both is made only at the third distinct name. For a, b, a the results are false, false, true.
  public fun addUniqueName(name: String): Boolean
  {
    val first = fragments as String?
    if (first == null)
    {
      fragments = name
      return false
    }
    if (name == first) return true
    val second = manager as String?
    if (second == null)
    {
      manager = name
      return false
    }
    if (name == second) return true
    if (preferences as HashSet<String>? == null)
    {
      val set = HashSet<String>(16)
      preferences = set
      set.add(fragments as String)
      (preferences as HashSet<String>).add(manager as String)
    }
    return !(preferences as HashSet<String>).add(name)
  }

  // Posts only if the permission is granted, or always below API 33, and only if the fault is not
  // already active. It returns true only when posting succeeded.
  public fun showNotification(request: FaultNotificationRequest): Boolean
  {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        PermissionChecks.check(fragments as Context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)
    {
      val sensorNotification = request.build()
      val config = extra as NotificationConfig
      val decision = synchronized(config)
      {
        val fault = sensorNotification.fault
        // An active fault id yields null, so repeated requests post nothing and return false.
        if (config.activeNotifications.containsKey(fault.id))
        {
          null
        }
        else
        {
          // Severity "critical" selects the critical channel; any other value selects the warning
          // channel.
          val channelId = if (fault.severity == "critical") "tms_sensor_critical" else "tms_sensor_warning"
          val value = SensorFaultNotificationDecision(
              notificationId = fault.notificationId,
              eventId = fault.id,
              kind = sensorNotification.message,
              channelId = channelId
          )
          // Reserves the fault before posting, so a concurrent request for the same fault sees it.
          config.activeNotifications.put(fault.id, value)
          value
        }
      }
      if (decision != null)
      {
        return runCatching {
          createNotificationChannels()
          val notificationManager = manager as NotificationManager
          val id = decision.notificationId
          val builder = NotificationBuilder(
              fragments as Context,
              decision.channelId
          )
          builder.notification.icon = (fragments as Context).applicationInfo.icon
          val title: String? = (preferences as SharedPreferences).getString("title", null)
          builder.contentTitle = NotificationBuilder.limitLength(
              title ?: "SensorInfo alert")
          // Text saved by saveMetadata for this event id is used first, then the catalog
          // description.
          var text: String? = (preferences as SharedPreferences).getString(
              decision.eventId, null)
          if (text == null)
          {
            text = SensorFaultCatalog.fromId(decision.eventId).description
          }
          builder.contentText = NotificationBuilder.limitLength(text)
          val context = fragments as Context
          val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
          builder.contentIntent = if (launchIntent != null)
            PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
          else
            null
          builder.setFlag(Notification.FLAG_AUTO_CANCEL, false)
          builder.setFlag(Notification.FLAG_ONLY_ALERT_ONCE, true)
          builder.category = Notification.CATEGORY_ERROR
          builder.priority = if (decision.channelId == "tms_sensor_critical") Notification.PRIORITY_HIGH else Notification.PRIORITY_DEFAULT
          builder.notification.vibrate = longArrayOf(0L)
          notificationManager.notify(id.toInt(), builder.build())
          true
        }.getOrElse {
          val store = extra as NotificationConfig
          val eventId = decision.eventId
          synchronized(store)
          { store.activeNotifications.remove(eventId) }
          false
        }
      }
    }
    return false
  }
}
