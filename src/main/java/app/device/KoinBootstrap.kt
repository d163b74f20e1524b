/*
 * Process-wide holder that builds a single Koin application from an Android Context and then
 * registers the probe sources and handlers it provides. init must run before koin(), get or
 * lazyGet can resolve anything; otherwise koin() throws. A shared coroutine scope is created when
 * the object loads. It runs on the default dispatcher with a supervisor job and a logging
 * exception handler.
 */
package app.device

import android.content.Context
import com.belnevio.InMobileFailedException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.mp.KoinPlatformTools
import kotlin.reflect.KClass

object KoinBootstrap {
  /**
   * Set only after both startKoin and loadModules succeed, so if loadModules fails, the next init
   * call reuses the existing application and retries loading.
   */
  private var initialized: Boolean = false

  private var koinApplication: KoinApplication? = null
  internal val scope: CoroutineScope

  private val collectors: MutableSet<ProviderHandler<*>>

  init {
    val handler = CoroutineExceptionLogger(CoroutineExceptionHandler.Key)
    // A supervisor job keeps one failed child coroutine from cancelling its siblings or the scope
    // itself.
    val supervisor = SupervisorJob()


    val dispatcher = Dispatchers.Default
    val context = dispatcher + supervisor

    val contextWithHandler = context + handler

    this.scope = CoroutineScope(contextWithHandler)
    val set = LinkedHashSet<ProviderHandler<*>>()
    this.collectors = set
  }

  /**
   * Exceptions raised during startup are converted and rethrown. Calls after a successful start
   * skip the work and return the same object.
   */
  fun init(context: Context): KoinBootstrap {
    try {
      if (!initialized) {
        startKoin(context)
        loadModules()
        initialized = true
      }

      return KoinBootstrap
    } catch (e: Exception) {
      throw toInMobileException(e)
    }
  }

  private fun startKoin(context: Context) {
    if (koinApplication == null) {
      val applicationDeclaration = KoinModuleInitializer2(context)
      this.koinApplication = org.koin.dsl.koinApplication(applicationDeclaration)
    }
  }

  fun koin(): Koin {
    return koinApplication?.koin
        ?: throw InMobileFailedException("The InMobile SDK has not been initialized. An Android Context must be provided to an InMobile entrypoint (MME, MMEController, etc) before attempting this operation.")
  }

  private fun loadModules() {
    val instance = koin()
    val koinFetcher = instance.get<DataFetcher>()
    val modules: List<ProbeSource> = KoinModules2.probes(instance)
    // Each probe source gets one registration, added to the fetcher's collection and indexed under
    // every identifier it declares. An identifier shared by two sources maps to whichever is
    // registered last.
    val set = koinFetcher.registrations
    val index = koinFetcher.registrationsByIdentifier

    for (provider in modules) {
      val ps = ProviderRegistration(provider = provider)
      set.add(element = ps)

      for (identifier in provider.identifiers) {
        index[identifier] = ps
      }

    }

    // Because collectors is a LinkedHashSet, duplicate handlers collapse and iteration keeps
    // registration order.
    collectors += KoinModules2.handlers(instance)
  }

  // Handlers registered for the exact runtime class of the given loader.
  internal fun collectorsFor(resultLoader: ResultLoader): List<ProviderHandler<*>> {
    return collectors.filter { it.providerType == resultLoader::class }
  }

  internal fun <T : Any> lazyGet(
      kClass: KClass<T>,
      qualifier: Qualifier? = null,
      mode: LazyThreadSafetyMode = KoinPlatformTools.defaultLazyMode(),
      function: (() -> ParametersHolder)? = null
  ): Lazy<T> {
    // Resolution is deferred until first access. The Lazy can therefore be created before init,
    // but reading it earlier throws from koin().
    return lazy(mode) { koin().get<T>(kClass, qualifier, function) }
  }

  internal fun <T : Any> get(kClass: KClass<T>): T {
    return koin().get(kClass)
  }

}
