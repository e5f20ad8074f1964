/*
 * Builds one session-wide graph of factories and providers from an app-level component, several
 * modules, a config, an environment and two optional keys, then serves the request context,
 * engine, auth state, session key and session config from that graph. The constructor is the only
 * place where wiring happens, and it runs in dependency order: each object is created after the
 * objects it takes as arguments. A small set of shared objects is handed to many consumers,
 * including the bridge, the dispatcher, one executor and the sink, state, auth and resolver
 * providers. The getters at the bottom read fields that the constructor assigns, so they rely on
 * construction having finished.
 */
package app.ads;

import base.BaseModule;
import client.ClientModule;
import common.CommonModule;
import common.StaticFactories;
import common.ThreadFactories;
import core.CoreModule;
import internal.HandlerFactory;
import internal.NotifierFactory;
import internal.SessionLinkFactory;
import internal.WrappedFactory;
import java.util.List;
import platform.PlatformModule;
import shared.TimerFactories;
import util.UtilFactories;

/**
 * Subclass of BaseSessionComponent that implements six overrides, each answered from fields filled
 * in by the constructor, apart from createRequestComponent, which builds a new object on every
 * call.
 */
public final class SessionComponent extends BaseSessionComponent {
  /**
   * Refers to the same object as this; field initializers run before the constructor body, so self
   * is already set when the constructor wraps it in selfInstance for the renderer factories.
   */
  public final SessionComponent self = this;
  /**
   * Supplies the app-wide sources read throughout the constructor, both as plain fields such as
   * contextFactory and through AppComponent's static accessors; it is also handed to every
   * RequestComponent this session creates.
   */
  public final AppComponent appContext;
  public final Environment environment;
  public final Config config;
  /**
   * One Bridge per session, built from the environment. The same instance goes to the dispatcher,
   * session, ad loader, header, renderer, network-info, dock-worker and engine factories, among
   * others, so all of them share it.
   */
  public final Bridge bridge;
  public final Dispatcher dispatcher;
  /**
   * Shared by the ad loader, signal set, accessor, render context, network info and dock worker
   * factories, and read directly by getAuthState.
   */
  public final LazyProvider authProvider;
  public final LazyProvider loggerProvider;
  public final LazyProvider sessionProvider;
  /**
   * Despite its name it holds an AdLoaderFactory; it is the first argument of the EngineFactory
   * behind getEngine.
   */
  public final AdLoaderFactory tokenStore;
  public final EventTracker cookieJar;
  public final HeaderFactory headerFactory;
  public final LazyProvider clockProvider;
  public final LazyProvider httpProvider;
  public final LazyProvider timerProvider;
  public final LazyProvider threadProvider;
  public final LazyProvider requestProvider;
  public final LazyProvider routerProvider;
  public final LazyProvider schedulerProvider;
  public final LazyProvider retryProvider;
  public final LazyProvider cacheProvider;
  public final LazyProvider eventProvider;
  public final LazyProvider idProvider;
  /**
   * The CallbackRouter is wired into both ListenerOptions and CollectorFactory, so listener
   * registration and collection use the same router instance.
   */
  public final CallbackRouter policyHolder;
  public final LazyProvider listenerProvider;
  public final LazyProvider sinkProvider;
  public final LazyProvider stateProvider;
  public final LazyProvider featureProvider;
  public final LazyProvider consentProvider;
  /**
   * Shared by TopicsFactory, which serves the Topics handler message, and TopicsBoundFactory in
   * the signal set, so both use the same WebViewFactory.
   */
  public final WebViewFactory trackerHolder;
  /**
   * Pairs the measurement map with the handler map; the engine receives it as its fourth argument.
   */
  public final JsBridge bundleHolder;
  public final LazyProvider factoryProvider;
  public final LazyProvider pipelineProvider;
  public final LazyProvider timerHolder;
  public final ChannelFactory channelProvider;
  public final LazyProvider resolverProvider;
  public final LazyProvider mapperProvider;
  public final LazyProvider observerProvider;
  public final LazyProvider notifierProvider;
  public final LazyProvider batchProvider;
  public final LocaleFactory localeHolder;
  public final HandlerFactory handlerHolder;
  public final LazyProvider queueProvider;
  public final ReporterFactory reporterProvider;
  public final GroupFactory groupProvider;
  public final LazyProvider modelHolder;
  public final LazyProvider validatorProvider;
  public final LazyProvider filterProvider;
  public final LazyProvider builderProvider;
  public final ReportHolderFactory reporterHolder;
  public final LazyProvider rendererSource;
  public final LazyProvider rendererHolder;
  /**
   * Unlike most provider fields it is stored without a ProviderUtils.memoize wrapper. It is passed
   * on to CollectorFactory and to the engine.
   */
  public final RendererFactory rendererProvider;
  public final LazyProvider collectorProvider;
  public final LazyProvider listenerHolder;
  public final LazyProvider contextProvider;
  public final LazyProvider encoderProvider;
  public final LazyProvider loaderProvider;
  public final LazyProvider accessorProvider;
  public final LazyProvider fetcherProvider;
  public final LazyProvider registryProvider;
  public final LazyProvider viewProvider;
  public final LazyProvider pageProvider;
  public final LazyProvider linkProvider;
  public final LazyProvider parserProvider;
  public final LazyProvider writerProvider;
  public final LazyProvider readerProvider;
  public final LazyProvider exporterProvider;
  /**
   * The root of the largest chain in the graph; getEngine casts whatever this provider returns to
   * Engine.
   */
  public final LazyProvider engineProvider;
  /**
   * Every field from here to fieldFactory is assigned in the constructor's final block. Each is
   * built from config, commonModule with builderProvider, coreModule with eventProvider, or
   * resolverProvider with the executor.
   */
  public final CacheFactory injectorFactory;
  public final HostFactory hostFactory;
  public final TicketFactory ticketFactory;
  public final TicketSourceFactory ticketProvider;
  public final PopFactory popFactory;
  public final LazyProvider factorFactory;
  public final IndexedFactory dockFactory;
  public final FeatureFactory featureFactory;
  public final PerfFactory perfFactory;
  public final LazyProvider monitorProvider;
  public final CounterFactory counterProvider;
  public final SensorFactory sensorProvider;
  public final FacilityFactory facilityProvider;
  public final EnvFactory envProvider;
  public final LazyProvider sceneProvider;
  public final VersionFactory versionProvider;
  public final SessionLinkFactory sessionFactory;
  public final RuleFactory ruleFactory;
  public final StatusFactory statusFactory;
  public final LazyProvider classFactory;
  public final LazyProvider beanFactory;
  public final LazyProvider loopFactory;
  public final RoleFactory roleFactory;
  public final IndexedFactory threadFactory;
  public final TaskFactory taskFactory;
  public final LazyProvider mixinFactory;
  public final LazyProvider elementFactory;
  public final StatusFactory clusterFactory;
  public final SourceFactory sourceFactory;
  public final ThemeFactory themeFactory;
  public final LazyProvider memberFactory;
  public final ClassLoaderFactory classLoaderFactory;
  public final RuleFactory fieldFactory;

  /**
   * primaryKey and secondaryKey are wrapped with InstanceProvider.ofNullable, so a null key is
   * accepted here. commonModule, coreModule, platformModule, app and device are each passed to the
   * factories that need them and are not stored.
   */
  public SessionComponent(AppComponent appContext,
                          CommonModule commonModule,
                          PlatformModule platformModule,
                          BaseModule app,
                          CoreModule coreModule,
                          Config config,
                          Environment environment,
                          ClientModule device,
                          PrimaryKey primaryKey,
                          SecondaryKey secondaryKey) {
    this.appContext = appContext;
    this.environment = environment;
    this.config = config;
    // The bridge has to exist before the dispatcher and session factory are built, because both
    // take it as an argument.
    this.bridge = new Bridge(environment);
    this.dispatcher = new Dispatcher(this.bridge, 3);
    authProvider = ProviderUtils.memoize(new AuthFactory(appContext.authSource, 4));
    // Built from a static value rather than from any session input, yet the same wrapped logger
    // provider is shared by the session factory, ComponentFactory, the queue NotifierFactory and
    // clockValidator.
    loggerProvider = ProviderUtils.memoize(androidx.activity.r_2.m);
    this.sessionProvider = ProviderUtils.memoize(new SessionFactory(appContext.sessionSource, appContext.timeSource, this.bridge, loggerProvider, this.dispatcher));
    // This single local executor is passed to more than twenty factories below, including the
    // request, cache, listener, sink, mapper, batch and engine-related ones.
    ExecutorFactory executor = androidx.activity.p_2.w;
    tokenStore = new AdLoaderFactory(appContext.adLoaderInstance, appContext.contextFactory, appContext.appInfoFactory, this.bridge, this.dispatcher, authProvider, this.sessionProvider);
    this.cookieJar = new EventTracker(appContext.contextFactory);
    this.headerFactory = new HeaderFactory(1, this.bridge);
    this.clockProvider = ProviderUtils.memoize(StaticFactories.clockFactory);
    this.httpProvider = ProviderUtils.memoize(new HttpFactory(appContext.contextFactory, this.cookieJar, appContext.appInfoFactory, this.headerFactory, this.clockProvider));
    this.timerProvider = ProviderUtils.memoize(TimerFactories.timerFactory);
    this.threadProvider = ProviderUtils.memoize(ThreadFactories.threadSource);
    int mapDefaultSize = ProviderMap.defaultSize;
    // The map has two SignalType keys: SIGNALS maps to the timer provider and RENDERER maps to the
    // thread provider. The builder size of 2 matches the number of put calls, and the map is
    // combined with httpProvider in RequestMapFactory to feed requestProvider.
    ProviderMapBuilder signalMapBuilder = new ProviderMapBuilder(2);
    signalMapBuilder.put(SignalType.SIGNALS, this.timerProvider);
    signalMapBuilder.put(SignalType.RENDERER, this.threadProvider);
    ProviderMap signalMap = signalMapBuilder.build();
    RequestMapFactory requestMap = new RequestMapFactory(this.httpProvider, signalMap);
    this.requestProvider = ProviderUtils.memoize(new RequestFactory(executor, requestMap, 3));
    int setDefaultSize = ProviderSet.defaultSize;
    // The router set has two entries, a static router entry and BaseModule's default, plus an
    // empty collection list. The arguments to q equal how many items are then added to each list.
    List routerEntries = androidx.activity.p_2.q(2);
    List routerCollections = androidx.activity.p_2.q(0);
    routerEntries.add(StaticFactories.routerEntry);
    routerEntries.add(BaseModule.defaultRouterEntry);
    ProviderSet routerSet = new ProviderSet(routerEntries, routerCollections);
    routerProvider = ProviderUtils.memoize(new RouterFactory(this.sessionProvider, routerSet, appContext.configSource, 3));
    // The retry set has one entry and no collections; it feeds RetryFactory together with the
    // scheduler provider created next.
    List retryEntries = androidx.activity.p_2.q(1);
    List retryCollections = androidx.activity.p_2.q(0);
    retryEntries.add(UtilFactories.retryEntry);
    ProviderSet retrySet = new ProviderSet(retryEntries, retryCollections);
    // schedulerProvider must be assigned before retryProvider, which takes it. cacheProvider in
    // turn combines routerProvider and retryProvider, so these three lines cannot be reordered
    // past each other.
    this.schedulerProvider = ProviderUtils.memoize(new IndexedFactory(6, this.clockProvider));
    this.retryProvider = ProviderUtils.memoize(new RetryFactory(retrySet, this.schedulerProvider, 4));
    this.cacheProvider = ProviderUtils.memoize(new CacheFactory(routerProvider, executor, this.retryProvider, 2));
    this.eventProvider = ProviderUtils.memoize(new EventFactory(appContext.consentSource, appContext.adLoaderInstance, 3));
    // eventSink is a local SinkFactory over coreModule and eventProvider. It becomes a member of
    // the sink set's collection list and is separate from the SinkFactory stored in sinkProvider.
    SinkFactory eventSink = new SinkFactory(coreModule, this.eventProvider);
    this.idProvider = ProviderUtils.memoize(StaticFactories.idFactory);
    CallbackOptions callbackOptions = new CallbackOptions(appContext.contextFactory);
    this.policyHolder = new CallbackRouter(callbackOptions, appContext.callbackSource);
    ListenerOptions listenerOptions = new ListenerOptions(this.policyHolder, appContext.preferencesFactory);
    IdListenerBinding listenerBinding = new IdListenerBinding(this.idProvider, listenerOptions);
    this.listenerProvider = ProviderUtils.memoize(new ListenerFactory(listenerBinding, executor, 5));
    // The adds are interleaved, but each list keeps its own order: entries hold cacheProvider then
    // listenerProvider, and collections hold requestProvider then eventSink.
    List sinkEntries = androidx.activity.p_2.q(2);
    List sinkCollections = androidx.activity.p_2.q(2);
    sinkCollections.add(this.requestProvider);
    sinkEntries.add(this.cacheProvider);
    sinkCollections.add(eventSink);
    sinkEntries.add(this.listenerProvider);
    ProviderSet sinkSet = new ProviderSet(sinkEntries, sinkCollections);
    SinkGroup sinkGroup = new SinkGroup(sinkSet);
    // sinkProvider is later read by validatorProvider, rendererProvider, both ThirdPartyBinding
    // instances, rtbRewardedRenderer, renderContext, textDock, dockWorker and the engine.
    this.sinkProvider = ProviderUtils.memoize(new SinkFactory(executor, appContext.executorSource, sinkGroup, 4));
    MeasurementNpaFactory npaFactory = new MeasurementNpaFactory(appContext.measurementFactory, 0);
    InspectorDataFactory inspectorData = new InspectorDataFactory(appContext.inspectorSource, 0);
    // Maps two message names to their factories, matching the builder size of 2; JsBridge receives
    // this map as its first argument.
    ProviderMapBuilder measurementMapBuilder = new ProviderMapBuilder(2);
    measurementMapBuilder.put("setAppMeasurementNPA", npaFactory);
    measurementMapBuilder.put("setInspectorServerData", inspectorData);
    ProviderMap measurementMap = measurementMapBuilder.build();
    stateProvider = ProviderUtils.memoize(new StateFactory(environment, appContext.contextFactory, 2));
    // cookieSetter wraps stateProvider, so it must come after stateProvider is assigned. The same
    // stateProvider is reused by many later factories, so they all share it.
    IndexedFactory cookieSetter = new IndexedFactory(1, stateProvider);
    BrowserFactory renderInBrowser = new BrowserFactory(appContext.browserSource, 0);
    featureProvider = ProviderUtils.memoize(new IndexedFactory(0, appContext.preferencesFactory));
    Dispatcher verticalOptOut = new Dispatcher(appContext.preferencesFactory, 1);
    ConsentConfigFactory consentConfig = new ConsentConfigFactory(appContext.contextFactory, 0);
    GestureFactory inspectorGesture = new GestureFactory(appContext.inspectorSource, 1);
    Dispatcher testMode = new Dispatcher(appContext.inspectorSource, 2);
    // Unlike its neighbours it is created with OnceProvider.create instead of
    // ProviderUtils.memoize. It is both a field and the value under the
    // setPrivacyPreservingApiConsent key.
    consentProvider = OnceProvider.create(CoreUtils.consentFactory);
    trackerHolder = new WebViewFactory(appContext.contextFactory);
    TopicsFactory topics = new TopicsFactory(trackerHolder, 0);
    // Handlers looked up by the message name they answer to.
    ProviderMapBuilder handlerMapBuilder = new ProviderMapBuilder(9);
    // Nine keys are put here, matching the builder size of 9. featureProvider and consentProvider
    // are also fields, so the handler under contentUrlOptedOutSetting and the one under
    // setPrivacyPreservingApiConsent are the same objects other code can reach.
    handlerMapBuilder.put("setCookie", cookieSetter);
    handlerMapBuilder.put("setRenderInBrowser", renderInBrowser);
    handlerMapBuilder.put("contentUrlOptedOutSetting", featureProvider);
    handlerMapBuilder.put("contentVerticalOptedOutSetting", verticalOptOut);
    handlerMapBuilder.put("setAppMeasurementConsentConfig", consentConfig);
    handlerMapBuilder.put("setInspectorGesture", inspectorGesture);
    handlerMapBuilder.put("setTestMode", testMode);
    handlerMapBuilder.put("setPrivacyPreservingApiConsent", consentProvider);
    handlerMapBuilder.put("invokeGetTopicsApiWithRecordObservation", topics);
    ProviderMap handlerMap = handlerMapBuilder.build();
    // Adding a message here means adding a put to one of the two builders; each builder's argument
    // currently equals its number of put calls.
    bundleHolder = new JsBridge(measurementMap, handlerMap);
    PipelineOptions pipelineOptions = new PipelineOptions(appContext.storageSource, appContext.networkSource, appContext.deviceSource, appContext.settingsSource);
    factoryProvider = ProviderUtils.memoize(new ComponentFactory(environment, loggerProvider, 2));
    // pipelineProvider depends on factoryProvider, built just above. It is later read by the
    // loader, recursive renderer and render context factories.
    pipelineProvider = ProviderUtils.memoize(new PipelineFactory(device, appContext.configSource, pipelineOptions, factoryProvider, appContext.requestSource));
    timerHolder = ProviderUtils.memoize(new TimedFactory(appContext.contextFactory, appContext.timeSource, 6));
    channelProvider = new ChannelFactory(platformModule, timerHolder, 2);
    // primaryKey may be null, hence ofNullable. Through resolverProvider, this key reaches the
    // mapper, view, link, monitor, scene and bean providers.
    InstanceProvider primaryKeyInstance = InstanceProvider.ofNullable(primaryKey);
    resolverProvider = ProviderUtils.memoize(new TimedFactory(this.httpProvider, primaryKeyInstance, 5));
    mapperProvider = ProviderUtils.memoize(new RetryFactory(resolverProvider, executor, 2));
    // observerProvider and notifierProvider are always used as a pair with the executor in
    // between, in batchProvider, readerProvider and loopFactory.
    observerProvider = ProviderUtils.memoize(new ObserverFactory(this.sessionProvider, appContext.sessionSource, 2));
    notifierProvider = ProviderUtils.memoize(new NotifierFactory(this.schedulerProvider, appContext.settingsSource, appContext.timeSource, 4));
    batchProvider = ProviderUtils.memoize(new BatchFactory(observerProvider, executor, notifierProvider, 0));
    localeHolder = new LocaleFactory(coreModule, this.eventProvider, 1);
    handlerHolder = new HandlerFactory(1, config);
    queueProvider = ProviderUtils.memoize(new NotifierFactory(appContext.inspectorSource, this.bridge, loggerProvider, 3));
    reporterProvider = new ReporterFactory(queueProvider, executor, 2);
    groupProvider = new GroupFactory(stateProvider);
    modelHolder = ProviderUtils.memoize(new ModelHolderFactory(stateProvider, groupProvider, 2));
    validatorProvider = ProviderUtils.memoize(new ValidatorFactory(this.sinkProvider, stateProvider, 3));
    WrappedFactory wrappedExecutor = new WrappedFactory(executor, 6);
    FilterFactory executorFilter = new FilterFactory(wrappedExecutor, appContext.executorSource, 6);
    // This starts a chain: filterProvider feeds builderProvider, which feeds reporterHolder and
    // trackingComposer. builderProvider is also reused by ViewKitFactory, adSession,
    // ticketFactory, perfFactory, envProvider and classFactory.
    filterProvider = ProviderUtils.memoize(new RoleFactory(appContext.configSource, appContext.timeSource, this.bridge, 1));
    builderProvider = ProviderUtils.memoize(new ReporterFactory(appContext.configSource, filterProvider, 0));
    reporterHolder = new ReportHolderFactory(builderProvider);
    SignalComposer trackingComposer = new SignalComposer(reporterHolder, appContext.trackingSource, builderProvider, timerHolder, this.bridge, this.sessionProvider, 0);
    CookieFactory cookieFactory = new CookieFactory(appContext.cookieSource, this.bridge, appContext.contextFactory, appContext.userAgentSource, 1);
    ReporterFactory configReporter = new ReporterFactory(appContext.configSource, this.bridge, 3);
    // The dispatcher set holds one entry, the session's dispatcher field. It is shared by
    // contextVersion and dispatchSet, so both see the same instance.
    List dispatcherEntries = androidx.activity.p_2.q(1);
    List dispatcherCollections = androidx.activity.p_2.q(0);
    dispatcherEntries.add(this.dispatcher);
    ProviderSet dispatcherSet = new ProviderSet(dispatcherEntries, dispatcherCollections);
    VersionFactory contextVersion = new VersionFactory(executor, this.appContext.contextFactory, dispatcherSet, 1);
    QueueFactory queueFactory = new QueueFactory(executor, this.appContext.queueSource, this.appContext.bannerSource, this.appContext.metricsSource, 3);
    AuthBoundFactory stateBound = new AuthBoundFactory(stateProvider, 3);
    DispatchSetFactory dispatchSet = new DispatchSetFactory(dispatcherSet, 2);
    EnvironmentFactory environmentFactory = new EnvironmentFactory(environment);
    WrappedFactory wrappedEnvironment = new WrappedFactory(environmentFactory, 7);
    ContextBoundFactory contextBound = new ContextBoundFactory(this.appContext.contextFactory, executor, 4);
    RetryFactory groupModel = new RetryFactory(groupProvider, modelHolder, 6);
    BrowserFactory primaryKeyBrowser = new BrowserFactory(primaryKeyInstance, 2);
    TimeBoundFactory timeBound = new TimeBoundFactory(this.bridge, this.appContext.appInfoFactory, this.appContext.timeSource);
    FilterFactory contextFilter = new FilterFactory(executor, this.appContext.contextFactory, 5);
    // rendererSource combines the app's web view source with the context factory and executor; it
    // is consumed only by rendererEvents in the signal set.
    rendererSource = ProviderUtils.memoize(new WebViewBoundFactory(this.appContext.webViewSource, this.appContext.contextFactory, executor, 2));
    EventFactory rendererEvents = new EventFactory(rendererSource, executor, 5);
    SdkInfoFactory sdkInfoFactory = new SdkInfoFactory(this.appContext.contextFactory, this.appContext.appInfoFactory, this.appContext.sdkInfo);
    ExecutorBoundFactory contextExecutor = new ExecutorBoundFactory(executor, AppComponent.contextFactoryOf(this.appContext), 5);
    IndexedFactory executorIndexed = new IndexedFactory(9, executor);
    WebViewBoundFactory viewBound = new WebViewBoundFactory(AppComponent.viewSourceOf(this.appContext), executor, AppComponent.contextFactoryOf(this.appContext), 3);
    GestureFactory executorGesture = new GestureFactory(executor, 6);
    GestureFactory sourceGesture = new GestureFactory(AppComponent.gestureSourceOf(this.appContext), 7);
    RetryFactory executorRetry = new RetryFactory(executor, AppComponent.retrySourceOf(this.appContext), 5);
    // rendererHolder is memoized here because it is read twice, once by multiSource in the signal
    // set and once by rtbOptions for the rewarded RTB renderer.
    rendererHolder = ProviderUtils.memoize(new IndexedFactory(7, AppComponent.mediationSourceOf(this.appContext)));
    MultiSourceFactory multiSource = new MultiSourceFactory(AppComponent.executorSourceOf(this.appContext), this.dispatcher, AppComponent.loaderSourceOf(this.appContext), stateProvider, this.bridge, rendererHolder, AppComponent.mediationSourceOf(this.appContext), AppComponent.eventSourceOf(this.appContext));
    RetryFactory contextRetry = new RetryFactory(executor, AppComponent.contextFactoryOf(this.appContext), 7);
    InstanceProvider secondaryKeyInstance = InstanceProvider.ofNullable(secondaryKey);
    IndexedFactory secondaryKeyIndexed = new IndexedFactory(8, secondaryKeyInstance);
    ValidatorFactory clockValidator = new ValidatorFactory(this.clockProvider, loggerProvider, 4);
    DispatchBoundFactory dispatchBound = new DispatchBoundFactory(executor, AppComponent.dispatchSourceOf(this.appContext), this.bridge, this.dispatcher, 0);
    ModelHolderFactory modelSource = new ModelHolderFactory(executor, AppComponent.modelSourceOf(this.appContext), 4);
    SignalComposer executorComposer = new SignalComposer(executor, AppComponent.executorSourceOf(this.appContext), this.dispatcher, stateProvider, this.bridge, AppComponent.adapterInstanceOf(this.appContext), 1);
    RequestFactory bridgeRequest = new RequestFactory(executor, this.bridge, 5);
    PreferenceBoundFactory contextPreferences = new PreferenceBoundFactory(AppComponent.contextFactoryOf(this.appContext), AppComponent.retrySourceOf(this.appContext), AppComponent.executorSourceOf(this.appContext), executor, 4);
    CounterFactory executorCounter = new CounterFactory(executor, this.bridge, AppComponent.counterSourceOf(this.appContext), 1);
    GestureFactory contextGesture = new GestureFactory(AppComponent.contextFactoryOf(this.appContext), 5);
    DispatchBoundFactory contextDispatch = new DispatchBoundFactory(AppComponent.contextFactoryOf(this.appContext), executor, this.bridge, AppComponent.appInfoOf(this.appContext), 1);
    InspectorDataFactory executorInspector = new InspectorDataFactory(executor, 4);
    TopicsBoundFactory topicsBound = new TopicsBoundFactory(AppComponent.preferencesOf(this.appContext), AppComponent.contextFactoryOf(this.appContext), executor, AppComponent.executorSourceOf(this.appContext), trackerHolder, 1);
    // The builder's arguments equal the calls that follow: 37 add calls and 1 addCollection call,
    // which supplies executorFilter. The add order below is the order of the entries.
    ProviderSetBuilder signalSetBuilder = ProviderSet.builder(37, 1);
    signalSetBuilder.addCollection(executorFilter);
    signalSetBuilder.add(trackingComposer);
    signalSetBuilder.add(cookieFactory);
    signalSetBuilder.add(configReporter);
    signalSetBuilder.add(contextVersion);
    signalSetBuilder.add(queueFactory);
    signalSetBuilder.add(stateBound);
    signalSetBuilder.add(dispatchSet);
    signalSetBuilder.add(wrappedEnvironment);
    signalSetBuilder.add(contextBound);
    signalSetBuilder.add(groupModel);
    signalSetBuilder.add(primaryKeyBrowser);
    signalSetBuilder.add(timeBound);
    signalSetBuilder.add(contextFilter);
    signalSetBuilder.add(rendererEvents);
    signalSetBuilder.add(sdkInfoFactory);
    // baseSignalOf and extraSignalOf return signal factories owned by the app component, so these
    // two entries are not built in this class.
    signalSetBuilder.add(AppComponent.baseSignalOf(this.appContext));
    signalSetBuilder.add(contextExecutor);
    signalSetBuilder.add(AppComponent.extraSignalOf(this.appContext));
    signalSetBuilder.add(executorIndexed);
    signalSetBuilder.add(viewBound);
    signalSetBuilder.add(executorGesture);
    signalSetBuilder.add(sourceGesture);
    signalSetBuilder.add(executorRetry);
    signalSetBuilder.add(multiSource);
    signalSetBuilder.add(contextRetry);
    signalSetBuilder.add(secondaryKeyIndexed);
    signalSetBuilder.add(clockValidator);
    signalSetBuilder.add(dispatchBound);
    signalSetBuilder.add(modelSource);
    signalSetBuilder.add(executorComposer);
    signalSetBuilder.add(bridgeRequest);
    signalSetBuilder.add(contextPreferences);
    signalSetBuilder.add(executorCounter);
    signalSetBuilder.add(contextGesture);
    signalSetBuilder.add(contextDispatch);
    signalSetBuilder.add(executorInspector);
    signalSetBuilder.add(topicsBound);
    ProviderSet signalSet = signalSetBuilder.build();
    // SignalSetFactory joins the 38-member signal set with the context factory, the auth provider
    // and an app-level signal source. Its only consumer is rendererProvider.
    SignalSetFactory signalSetFactory = new SignalSetFactory(AppComponent.contextFactoryOf(this.appContext), signalSet, authProvider, AppComponent.signalSetSourceOf(this.appContext));
    // RendererFactory takes ten inputs, ranging from sink, group, model and validator providers to
    // the cookieJar EventTracker, the clock, the signal set factory and the bridge.
    this.rendererProvider = new RendererFactory(this.sinkProvider, AppComponent.appInfoOf(this.appContext), groupProvider, this.cookieJar, modelHolder, validatorProvider, AppComponent.preferencesOf(this.appContext), this.clockProvider, signalSetFactory, this.bridge);
    // This starts the path to getRequestContext: the collector is wrapped into collectorProvider,
    // then listenerHolder, then the context set, and finally contextProvider.
    CollectorFactory collectorFactory = new CollectorFactory(AppComponent.contextFactoryOf(this.appContext), this.rendererProvider, this.idProvider, this.policyHolder, AppComponent.preferencesOf(this.appContext));
    this.collectorProvider = ProviderUtils.memoize(new ExecutorBoundFactory(collectorFactory, AppComponent.preferencesOf(this.appContext), 4));
    this.listenerHolder = ProviderUtils.memoize(new EventFactory(this.collectorProvider, executor, 4));
    // The builder's arguments equal the calls that follow: 5 add calls and 2 addCollection calls,
    // where localeHolder and handlerHolder form the collection part.
    ProviderSetBuilder contextSetBuilder = ProviderSet.builder(5, 2);
    contextSetBuilder.add(channelProvider);
    contextSetBuilder.add(mapperProvider);
    contextSetBuilder.add(batchProvider);
    contextSetBuilder.addCollection(localeHolder);
    contextSetBuilder.addCollection(handlerHolder);
    contextSetBuilder.add(reporterProvider);
    contextSetBuilder.add(this.listenerHolder);
    ProviderSet contextSet = contextSetBuilder.build();
    // getRequestContext casts whatever this EnvFactory provider returns, built from config and the
    // seven-member context set, to RequestContext.
    this.contextProvider = ProviderUtils.memoize(new EnvFactory(config, contextSet, 3));
    // One codec instance over the environment is shared by loaderProvider and recursiveRenderer.
    EnvironmentCodec codec = new EnvironmentCodec(environment);
    encoderProvider = ProviderUtils.memoize(StaticFactories.encoderFactory);
    this.loaderProvider = ProviderUtils.memoize(new LoaderFactory(pipelineProvider, AppComponent.appInfoOf(this.appContext), reporterHolder, AppComponent.loaderInputOf(this.appContext), stateProvider, codec, encoderProvider, AppComponent.loaderOptionsOf(this.appContext), AppComponent.loaderConfigOf(this.appContext)));
    // This hands the session component under construction to the role factories,
    // rtbRewardedBinding and firstPartyRenderer. Fields assigned further down, such as
    // registryProvider and engineProvider, are still null at this point.
    InstanceProvider selfInstance = InstanceProvider.of(this.self);
    // thirdPartyRole and rtbRole take the same three inputs and differ only in their trailing
    // number. Their bindings also differ in config, using thirdPartyConfigOf and rtbConfigOf
    // respectively.
    RoleFactory thirdPartyRole = new RoleFactory(stateProvider, AppComponent.thirdPartySourceOf(this.appContext), selfInstance, 3);
    ThirdPartyBinding thirdPartyBinding = new ThirdPartyBinding(this.sinkProvider, AppComponent.adapterSourceOf(this.appContext), AppComponent.thirdPartyConfigOf(this.appContext), thirdPartyRole);
    RoleFactory rtbRole = new RoleFactory(stateProvider, AppComponent.thirdPartySourceOf(this.appContext), selfInstance, 2);
    ThirdPartyBinding rtbBinding = new ThirdPartyBinding(this.sinkProvider, AppComponent.adapterSourceOf(this.appContext), AppComponent.rtbConfigOf(this.appContext), rtbRole);
    // A single CounterFactory combines both bindings with the bridge, and the result is registered
    // as ThirdPartyRenderer.
    CounterFactory thirdPartyRenderer = new CounterFactory(thirdPartyBinding, rtbBinding, this.bridge, 0);
    RtbBinding rtbRewardedBinding = new RtbBinding(stateProvider, selfInstance);
    RtbOptions rtbOptions = new RtbOptions(rendererHolder, AppComponent.mediationSourceOf(this.appContext));
    PreferenceBoundFactory rtbRewardedRenderer = new PreferenceBoundFactory(this.sinkProvider, AppComponent.adapterSourceOf(this.appContext), rtbRewardedBinding, rtbOptions, 2);
    this.accessorProvider = ProviderUtils.memoize(new AccessorFactory(AppComponent.contextFactoryOf(this.appContext), AppComponent.executorSourceOf(this.appContext), AppComponent.pageStateOf(this.appContext), authProvider));
    CookieStore cookieStore = AppComponent.cookieStoreOf(this.appContext);
    IndexedFactory cookieStoreIndexed = new IndexedFactory(2, cookieStore);
    // fetcherProvider requires accessorProvider and a cookie store wrapped in IndexedFactory, so
    // both are built first. It is read only by firstPartyRenderer.
    fetcherProvider = ProviderUtils.memoize(new FetcherFactory(stateProvider, AppComponent.loaderConfigOf(this.appContext), this.accessorProvider, AppComponent.appInfoOf(this.appContext), AppComponent.taskFactoryOf(this.appContext), this.httpProvider, cookieStoreIndexed, AppComponent.fetcherSourceOf(this.appContext)));
    FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(stateProvider, AppComponent.appInfoOf(this.appContext), this.bridge, AppComponent.thirdPartySourceOf(this.appContext), selfInstance, fetcherProvider, AppComponent.fetcherSourceOf(this.appContext));
    EnvironmentHandle environmentHandle = new EnvironmentHandle(environment);
    ConfigHandle configHandle = new ConfigHandle(config);
    RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(AppComponent.adapterInstanceOf(this.appContext), environmentHandle, configHandle, codec, pipelineProvider, factoryProvider);
    // Renderers looked up by renderer name.
    ProviderMapBuilder rendererMapBuilder = ProviderMap.builder(4);
    // Four names are registered, matching ProviderMap.builder(4). RegistryFactory wraps this map,
    // and the resulting registryProvider reaches renderContext.
    rendererMapBuilder.putFactory("ThirdPartyRenderer", thirdPartyRenderer);
    rendererMapBuilder.putFactory("RtbRendererRewarded", rtbRewardedRenderer);
    rendererMapBuilder.putFactory("FirstPartyRenderer", firstPartyRenderer);
    rendererMapBuilder.putFactory("RecursiveRenderer", recursiveRenderer);
    ProviderMap rendererMap = rendererMapBuilder.build();
    this.registryProvider = ProviderUtils.memoize(new RegistryFactory(rendererMap, 0));
    // renderContext joins the sink, pipeline, context, loader and registry providers with auth,
    // and becomes the engine's fifth argument.
    RenderContextFactory renderContext = new RenderContextFactory(AppComponent.contextFactoryOf(this.appContext), this.sinkProvider, pipelineProvider, this.contextProvider, this.loaderProvider, AppComponent.renderContextSourceOf(this.appContext), this.registryProvider, AppComponent.executorSourceOf(this.appContext), factoryProvider, authProvider);
    ViewKitFactory viewKitFactory = new ViewKitFactory(commonModule, builderProvider, 1);
    this.viewProvider = ProviderUtils.memoize(new AuthBoundFactory(resolverProvider, 1));
    // The page set has two entries and no collections; pageProvider wraps it for the engine.
    ProviderSetBuilder pageSetBuilder = ProviderSet.builder(2, 0);
    pageSetBuilder.add(viewKitFactory);
    pageSetBuilder.add(this.viewProvider);
    ProviderSet pageSet = pageSetBuilder.build();
    this.pageProvider = ProviderUtils.memoize(new IndexedFactory(3, pageSet));
    // An InstanceProvider built over null, which the engine receives as its seventh argument.
    InstanceProvider emptyInstance = InstanceProvider.ofNullable(null);
    BandwidthFactory bandwidth = new BandwidthFactory(AppComponent.contextFactoryOf(this.appContext));
    // displayInfo is shared by networkState and castingBridge, so both work from the same
    // DisplayInfoFactory.
    DisplayInfoFactory displayInfo = new DisplayInfoFactory(AppComponent.displayInfoOf(this.appContext));
    NetworkStateFactory networkState = new NetworkStateFactory(AppComponent.contextFactoryOf(this.appContext), AppComponent.hardwareInfoOf(this.appContext), displayInfo, AppComponent.networkStateSourceOf(this.appContext), AppComponent.networkSourceOf(this.appContext));
    NetworkObserverFactory networkObserver = new NetworkObserverFactory(bandwidth, networkState, AppComponent.networkSourceOf(this.appContext), AppComponent.contextFactoryOf(this.appContext), AppComponent.appInfoOf(this.appContext));
    StateJobFactory stateJob = new StateJobFactory(stateProvider);
    // networkState feeds both networkObserver and networkBridge. The bridge is wrapped by
    // networkInfo, which is registered under the single key Network for mediaStrategy.
    NetworkBridge networkBridge = new NetworkBridge(stateJob, networkState);
    NetworkInfoFactory networkInfo = new NetworkInfoFactory(AppComponent.contextFactoryOf(this.appContext), this.bridge, networkBridge, AppComponent.executorSourceOf(this.appContext), this.idProvider, authProvider);
    ProviderRegistryBuilder networkRegistryBuilder = ProviderRegistry.builder();
    networkRegistryBuilder.put("Network", networkInfo);
    ProviderRegistry networkRegistry = networkRegistryBuilder.build();
    StateFactory adSession = new StateFactory(commonModule, builderProvider, 0);
    linkProvider = ProviderUtils.memoize(new PingFactory(resolverProvider, executor, 0));
    parserProvider = ProviderUtils.memoize(new NextPageFactory(AppComponent.contextFactoryOf(this.appContext), this.bridge, AppComponent.appInfoOf(this.appContext), AppComponent.preferencesOf(this.appContext), AppComponent.nextPageSourceOf(this.appContext), AppComponent.networkSourceOf(this.appContext)));
    writerProvider = ProviderUtils.memoize(new StateFactory(app, parserProvider, 1));
    readerProvider = ProviderUtils.memoize(new PlayerFactory(observerProvider, executor, notifierProvider, 0));
    ExitFactory exitFactory = new ExitFactory(coreModule, this.eventProvider);
    HostFactory configHost = new HostFactory(config, 1);
    FilterFactory queueFilter = new FilterFactory(queueProvider, executor, 3);
    ViewFactory viewFactory = new ViewFactory(AppComponent.contextFactoryOf(this.appContext), AppComponent.viewSourceOf(this.appContext));
    exporterProvider = ProviderUtils.memoize(new FilterFactory(viewFactory, executor, 4));
    // The builder's arguments equal the calls that follow: 6 add calls and 2 addCollection calls,
    // where exitFactory and configHost are the collection part.
    ProviderSetBuilder mediaSetBuilder = ProviderSet.builder(6, 2);
    mediaSetBuilder.add(adSession);
    mediaSetBuilder.add(linkProvider);
    mediaSetBuilder.add(writerProvider);
    mediaSetBuilder.add(readerProvider);
    mediaSetBuilder.addCollection(exitFactory);
    mediaSetBuilder.addCollection(configHost);
    mediaSetBuilder.add(queueFilter);
    mediaSetBuilder.add(exporterProvider);
    ProviderSet mediaSet = mediaSetBuilder.build();
    // mediaSetFactory is shared by mediaStrategy and dockWorker, so both work from the same media
    // set.
    MediaSetFactory mediaSetFactory = new MediaSetFactory(mediaSet);
    MediaStrategyFactory mediaStrategy = new MediaStrategyFactory(networkRegistry, mediaSetFactory);
    GraphicFactory graphic = new GraphicFactory(AppComponent.contextFactoryOf(this.appContext), AppComponent.executorSourceOf(this.appContext));
    GraphicAccessFactory graphicAccess = new GraphicAccessFactory(graphic);
    TextDockFactory textDock = new TextDockFactory(graphicAccess, this.sinkProvider);
    CastingFactory casting = new CastingFactory(AppComponent.contextFactoryOf(this.appContext), AppComponent.executorSourceOf(this.appContext));
    CastingBridgeFactory castingBridge = new CastingBridgeFactory(AppComponent.contextFactoryOf(this.appContext), AppComponent.hardwareSettingsOf(this.appContext), AppComponent.hardwareStateOf(this.appContext), displayInfo);
    RegistryBridgeFactory registryBridge = new RegistryBridgeFactory(casting, castingBridge);
    DockWorkerFactory dockWorker = new DockWorkerFactory(mediaSetFactory, registryBridge, this.sinkProvider, this.bridge, AppComponent.appInfoOf(this.appContext), AppComponent.networkSourceOf(this.appContext), authProvider, AppComponent.contextFactoryOf(this.appContext));
    // The engine takes thirteen arguments in a fixed positional order. tokenStore comes first,
    // then bridge, sink, bundleHolder, renderContext, pageProvider and emptyInstance, followed by
    // networkObserver, rendererProvider, mediaStrategy, factoryProvider, textDock and dockWorker.
    engineProvider = ProviderUtils.memoize(new EngineFactory(tokenStore, this.bridge, this.sinkProvider, bundleHolder, renderContext, this.pageProvider, emptyInstance, networkObserver, this.rendererProvider, mediaStrategy, factoryProvider, textDock, dockWorker));
    injectorFactory = new CacheFactory(coreModule, this.eventProvider);
    hostFactory = new HostFactory(config, 0);
    ticketFactory = new TicketFactory(commonModule, builderProvider, 1);
    ticketProvider = new TicketSourceFactory(coreModule, this.eventProvider, 1);
    popFactory = new PopFactory(0, config);
    factorFactory = ProviderUtils.memoize(UtilFactories.factorSource);
    // dockFactory wraps factorFactory, so the memoized factorFactory must be assigned first.
    dockFactory = new IndexedFactory(5, factorFactory);
    featureFactory = new FeatureFactory(environment);
    perfFactory = new PerfFactory(commonModule, builderProvider, 1);
    monitorProvider = ProviderUtils.memoize(new EventFactory(resolverProvider, executor, 2));
    counterProvider = new CounterFactory(coreModule, this.eventProvider);
    sensorProvider = new SensorFactory(1, config);
    facilityProvider = new FacilityFactory(1, config);
    envProvider = new EnvFactory(commonModule, builderProvider, 1);
    sceneProvider = ProviderUtils.memoize(new ContextBoundFactory(resolverProvider, executor, 3));
    versionProvider = new VersionFactory(coreModule, this.eventProvider);
    sessionFactory = new SessionLinkFactory(1, config);
    ruleFactory = new RuleFactory(1);
    statusFactory = new StatusFactory(config, 1);
    classFactory = ProviderUtils.memoize(new ComponentFactory(commonModule, builderProvider, 1));
    beanFactory = ProviderUtils.memoize(new ListenerFactory(resolverProvider, executor, 2));
    loopFactory = ProviderUtils.memoize(new WebViewBoundFactory(observerProvider, executor, notifierProvider, 1));
    roleFactory = new RoleFactory(coreModule, this.eventProvider);
    threadFactory = new IndexedFactory(10, config);
    taskFactory = new TaskFactory(0, config);
    // mixinFactory wraps collectorProvider, which was assigned earlier in the chain behind the
    // request context.
    mixinFactory = ProviderUtils.memoize(new AuthBoundFactory(this.collectorProvider, 2));
    NotifierFactory stageFactory = new NotifierFactory(coreModule, this.eventProvider);
    TaskFactory configFactory = new TaskFactory(1, config);
    // The element set has no entries and two collections, stageFactory and configFactory, matching
    // the builder's arguments of 0 and 2.
    ProviderSetBuilder elementSetBuilder = ProviderSet.builder(0, 2);
    elementSetBuilder.addCollection(stageFactory);
    elementSetBuilder.addCollection(configFactory);
    ProviderSet elementSet = elementSetBuilder.build();
    elementFactory = ProviderUtils.memoize(new AuthFactory(elementSet, 1));
    clusterFactory = new StatusFactory(config, 0);
    sourceFactory = new SourceFactory();
    themeFactory = new ThemeFactory(2, config);
    ModelSourceFactory modelFactory = new ModelSourceFactory(0, config);
    // The member set holds a single collection, modelFactory, and is wrapped by RegistryFactory
    // into memberFactory.
    ProviderSetBuilder memberSetBuilder = ProviderSet.builder(0, 1);
    memberSetBuilder.addCollection(modelFactory);
    ProviderSet memberSet = memberSetBuilder.build();
    memberFactory = ProviderUtils.memoize(new RegistryFactory(memberSet, 1));
    classLoaderFactory = new ClassLoaderFactory(2, config);
    fieldFactory = new RuleFactory(0);
  }

  /**
   * Returns whatever contextProvider yields, cast to RequestContext. That provider is built from
   * config and the context set assembled in the constructor.
   */
  @Override
  public final RequestContext getRequestContext() {
    return (RequestContext) contextProvider.get();
  }

  /**
   * Builds a new RequestComponent on every call, sharing this session's appContext and self and
   * adding the caller's phase key and end page.
   */
  @Override
  public final RequestComponent createRequestComponent(PhaseKey phaseKey, EndPage endPage) {
    return new RequestComponent(appContext, self, phaseKey, endPage);
  }

  /**
   * Reads the key from the environment and passes it through CoreUtils.checkPresent before
   * returning it.
   */
  @Override
  public final SessionKey getSessionKey() {
    SessionKey sessionKey = environment.sessionKey;
    CoreUtils.checkPresent(sessionKey);
    return sessionKey;
  }

  /**
   * Returns the object supplied by the engine provider, cast to Engine, which is built from the
   * thirteen-argument EngineFactory.
   */
  @Override
  public final Engine getEngine() {
    return (Engine) engineProvider.get();
  }

  /**
   * Reads sessionConfig straight off the config passed to the constructor, without going through a
   * provider.
   */
  @Override
  public final SessionConfig getSessionConfig() {
    return config.sessionConfig;
  }

  /**
   * Returns whatever the auth provider yields, cast to AuthState. This is the same provider that
   * the ad loader, signal set, accessor and render context factories use.
   */
  @Override
  public final AuthState getAuthState() {
    return (AuthState) authProvider.get();
  }
}
