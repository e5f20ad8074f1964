/*
 * Builds the object graph for the ads feature in one constructor. It starts from the application
 * component, several modules, appContext and helper objects, and creates a long chain of factories
 * and providers, each wired with ones made earlier. The most-used ones are published as public
 * final fields; many intermediate factories stay local and reach the graph only through the
 * ProviderSets and ProviderMaps they are added to. Those sets and maps, some keyed by command or
 * renderer name, bundle groups of factories into single inputs for aggregate factories such as
 * HandlerSetFactory, ToastProvider and AdLoaderFactory. Callers reach the graph through adLoader()
 * and adManager(), which pull from adLoaderProvider and adapterProvider, and through
 * newRequestComponent, which creates a child RequestComponent.
 */
package app.ads;

import app.base.Bindings;
import app.base.RendererBindings;
import app.base.SessionModule;
import app.buffer.BufferModule;
import app.cookies.CookieModule;
import app.defaults.DefaultBindings;
import app.events.EventModule;
import app.factories.ContextFactory;
import app.factories.RunnerHelper;
import app.factories.TripleFactory;
import app.factories.WrapperFactory;
import app.signals.SignalBindings;
import app.timing.TimerModule;

/**
 * Every field is public and final, so Java requires each one to be assigned exactly once in the
 * constructor. Code holding this component can read any provider directly instead of going through
 * the two accessor methods.
 */
public final class AdComponent extends AdComponentBase {
  /**
   * The application component passed to the constructor, kept so that newRequestComponent can hand
   * it to every RequestComponent it creates.
   */
  public final AppComponent module;
  /**
   * Alias of this, passed as the second argument of each RequestComponent built by
   * newRequestComponent.
   */
  public final AdComponent self = this;
  /**
   * Besides being exposed, appContext feeds ToastProvider for adapterProvider, contextFactory,
   * HolderFactory, and most of the plain holders built at the end of the constructor, such as
   * logProvider, keyProvider, pathProvider and retryProvider.
   */
  public final AppContext appContext;

  /**
   * Providers in these fields are assigned in an order where each exists before it is passed on,
   * because Java rejects reading a blank final field before assignment. Several are shared:
   * configProvider alone feeds signalProvider, listenerProvider, dispatcherProvider,
   * scopeProvider, handleProvider and gatewayProvider.
   */
  public final LazyProvider sessionProvider;
  public final LazyProvider clockProvider;
  public final LazyProvider requestProvider;
  public final LazyProvider configProvider;
  public final LazyProvider signalProvider;
  /**
   * Not wrapped in a provider. This one StateHolder, built from dispatcherModule, is passed
   * directly to the auction, view, event, graph, request-data, listener, update, first-party
   * renderer, network adapter, offer and download factories, among others, so all of them share
   * the same object.
   */
  public final StateHolder adStateHolder;
  public final LazyProvider executorProvider;
  public final LazyProvider auctionProvider;
  public final LazyProvider bidderProvider;
  public final LazyProvider urlProvider;
  public final LazyProvider httpProvider;
  public final LazyProvider loaderProvider;
  public final LazyProvider parserProvider;
  public final LazyProvider viewProvider;
  public final LazyProvider signalsProvider;
  public final LazyProvider rendererProvider;
  public final LazyProvider trackerProvider;
  public final LazyProvider mapperProvider;
  public final LazyProvider cacheProvider;
  public final LazyProvider storageProvider;
  public final LazyProvider fetcherProvider;
  public final LazyProvider probeProvider;
  public final LazyProvider encoderProvider;
  public final LazyProvider webViewProvider;
  public final LazyProvider bannerProvider;
  public final LazyProvider interstitialProvider;
  public final LazyProvider eventProvider;
  public final LazyProvider dispatchProvider;
  public final LazyProvider factoryProvider;
  public final LazyProvider validatorProvider;
  public final LazyProvider bridgeProvider;
  public final LazyProvider pipelineProvider;
  public final LazyProvider resolverProvider;
  public final LazyProvider adapterProvider;
  public final LazyProvider limiterProvider;
  public final LazyProvider consentProvider;
  public final LazyProvider gateProvider;
  public final LazyProvider matcherProvider;
  public final LazyProvider schedulerProvider;
  public final LazyProvider loaderChainProvider;
  public final LazyProvider rendererInfoProvider;
  public final LazyProvider selectorProvider;
  public final LazyProvider pooledProvider;
  public final LazyProvider listenerProvider;
  public final LazyProvider batchProvider;
  public final LazyProvider dispatcherProvider;
  public final LazyProvider handlerProvider;
  public final LazyProvider callbackProvider;
  public final LazyProvider observerProvider;
  public final LazyProvider metricsProvider;
  public final LazyProvider adLoaderProvider;
  /**
   * From here down, most fields hold plain holder objects rather than LazyProvider wrappers. Most
   * are built near the end of the constructor from one of three pairs: timerModule with
   * parserProvider, sessionModule with dispatchProvider, or appContext with a number.
   */
  public final PageStoreHolder timerProvider;
  public final Ticker logProvider;
  public final Dispatcher batcherProvider;
  public final QueueHolder queueProvider;
  public final MediaHandler keyProvider;
  public final LazyProvider threadProvider;
  public final RendererSet frameProvider;
  public final AdapterHolder taskProvider;
  public final ObserverHolder reportProvider;
  public final LazyProvider scopeProvider;
  public final GeoProvider networkProvider;
  public final Prefetcher dateProvider;
  public final RetryPolicy jsonProvider;
  public final ToastProvider sinkProvider;
  public final LazyProvider handleProvider;
  public final ContentBridge backoffProvider;
  public final RunnerHelper sizeProvider;
  public final WakeLock idProvider;
  public final FlagHolder pathProvider;
  public final LazyProvider pingProvider;
  public final LazyProvider gatewayProvider;
  public final LazyProvider sessionStoreProvider;
  public final FormatProvider stateProvider;
  public final CookieSetter timeoutProvider;
  public final BundleHolder chunkProvider;
  public final LazyProvider flagProvider;
  public final LazyProvider pollProvider;
  public final FlagHolder retryProvider;
  /**
   * Despite its name, this field holds a TokenHolder, the only holder here constructed with no
   * arguments.
   */
  public final TokenHolder clockFactory;
  public final TextProvider bufferProvider;
  public final LazyProvider sequenceProvider;
  public final BeaconProvider formatProvider;
  public final WakeLock seedProvider;

  /**
   * settingsHelper and packageHelper are wrapped with InstanceProvider.ofNullable before use,
   * whereas this component itself is wrapped with InstanceProvider.of at componentInstance.
   * utilHelper goes straight into MediaFactory and NodeFactory.
   */
  public AdComponent(
      AppComponent appComponent,
      SessionModule sessionModule,
      BufferModule bufferModule,
      EventModule eventModule,
      TimerModule timerModule,
      AppContext appContext,
      DispatcherModule dispatcherModule,
      CookieModule cookieModule,
      UtilHelper utilHelper,
      SettingsHelper settingsHelper,
      PackageHelper packageHelper) {
    this.module = appComponent;
    this.appContext = appContext;

    // Built from the app component's context and timeSource. Its only readers in this constructor
    // are bufferFactory and eventGraphFactory.
    this.sessionProvider =
        Providers.cached(
            new SessionFactory(appComponent.context, appComponent.timeSource, 6));
    // Kept as a local; it joins the graph only through adapterSet, so it is not wrapped with
    // Providers.cached here.
    BufferFactory bufferFactory = new BufferFactory(bufferModule, sessionProvider, 2);
    // Shared by requestProvider and workflowFactory, so both receive the same InfoFactory object.
    InfoFactory infoFactory = new InfoFactory(appComponent.context);
    // Read later by requestProvider, urlProvider, clockInterstitialFactory and workflowFactory, so
    // it must be assigned before all of them.
    this.clockProvider = Providers.cached(Bindings.clockFactory);
    this.requestProvider =
        Providers.cached(
            new RequestFactory(
                appComponent.context,
                infoFactory,
                appComponent.taskRunner,
                Bindings.requestSource,
                clockProvider));
    // Used twice: once by the SessionFactory behind configProvider and once by
    // settingsQueryFactory in the handler set.
    InstanceProvider settingsInstance = InstanceProvider.ofNullable(settingsHelper);
    this.configProvider =
        Providers.cached(
            new SessionFactory(
                requestProvider,
                settingsInstance,
                5));
    // Read once into a local and passed to dozens of factories below, so every one of them
    // receives the same reference.
    UiSource uiSource = androidx.activity.p_2.w;
    this.signalProvider =
        Providers.cached(new SignalFactory(configProvider, uiSource, 2));
    // Must exist before auctionProvider and viewProvider, which take it as a constructor argument.
    this.adStateHolder = new StateHolder(dispatcherModule);
    this.executorProvider = Providers.cached(androidx.activity.r_2.m);
    // Static event source, reused by auctionProvider, eventSet, optionsFactory, listenerFactory,
    // executorGraphFactory and updateFactory.
    EventSource eventSource = EventModule.eventSource;
    this.auctionProvider =
        Providers.cached(
            new AuctionFactory(
                appComponent.auctionConfig,
                appComponent.timeSource,
                adStateHolder,
                executorProvider,
                eventSource));
    // Read by loaderProvider, observerProvider and sessionStoreProvider, each of which also pairs
    // it with uiSource and httpProvider.
    this.bidderProvider = Providers.cached(new BidderFactory(auctionProvider, appComponent.auctionConfig, 2));
    // This CookieSetter over clockProvider feeds both httpProvider and cacheProvider.
    this.urlProvider = Providers.cached(new CookieSetter(6, clockProvider));
    this.httpProvider =
        Providers.cached(
            new TripleFactory(urlProvider, appComponent.httpClient, appComponent.timeSource, 4));
    this.loaderProvider =
        Providers.cached(
            new LoaderFactory(bidderProvider, uiSource, httpProvider, 0));
    // Paired with timerModule throughout: timerBridgeFactory, timerEncoderFactory, uploadFactory,
    // timerTripleFactory and the timerProvider, queueProvider, networkProvider, backoffProvider
    // and stateProvider fields all take both.
    this.parserProvider =
        Providers.cached(
            new ParserFactory(
                appComponent.parserConfig,
                appComponent.instanceProvider,
                3));
    TimerBridgeFactory timerBridgeFactory = new TimerBridgeFactory(timerModule, parserProvider, 1);
    ContextFactory contextFactory = new ContextFactory(1, appContext);
    this.viewProvider =
        Providers.cached(
            new TripleFactory(appComponent.viewConfig, adStateHolder, executorProvider, 3));
    ViewFactory viewFactory = new ViewFactory(viewProvider, uiSource, 2);
    this.signalsProvider = Providers.cached(SignalBindings.signalsFactory);
    this.rendererProvider = Providers.cached(RendererBindings.rendererFactory);
    // The builder size of 2 matches the two puts that follow. TrackerFactory receives the finished
    // map alongside requestProvider.
    ProviderMapBuilder keyedMapBuilder = ProviderMap.builder(2);
    keyedMapBuilder.put(ProviderKey.SIGNALS, signalsProvider);
    keyedMapBuilder.put(ProviderKey.RENDERER, rendererProvider);
    ProviderMap keyedMap = keyedMapBuilder.build();
    // TrackerFactory is wrapped in a RelayFactory with uiSource. The result is added to encoderSet
    // with addAll rather than add.
    this.trackerProvider =
        Providers.cached(
            new RelayFactory(uiSource, new TrackerFactory(requestProvider, keyedMap), 3));

    // In every set built here, the first builder argument equals the number of add calls and the
    // second equals the number of addAll calls: 2 and 0 here, 37 and 1 for handlerSet. Keep both
    // numbers in step when adding or removing members.
    ProviderSetBuilder mapperSetBuilder = ProviderSet.builder(2, 0);
    mapperSetBuilder.add(Bindings.mapperElement);
    mapperSetBuilder.add(EventModule.eventElement);
    ProviderSet mapperSet = mapperSetBuilder.build();
    this.mapperProvider =
        Providers.cached(
            new MapperFactory(auctionProvider, mapperSet, appComponent.adSettings, 3));

    // A one-element set holding DefaultBindings.cacheElement. cacheProvider combines it with
    // urlProvider, and storageProvider then combines cacheProvider with mapperProvider.
    ProviderSetBuilder cacheSetBuilder = ProviderSet.builder(1, 0);
    cacheSetBuilder.add(DefaultBindings.cacheElement);
    ProviderSet cacheSet = cacheSetBuilder.build();
    this.cacheProvider = Providers.cached(new SignalFactory(cacheSet, urlProvider, 4));
    this.storageProvider =
        Providers.cached(
            new PageStoreHolder(mapperProvider, uiSource, cacheProvider, 2));
    // Added to encoderSet with addAll, so it counts toward the second builder argument of that
    // set, not the first.
    EncoderFactory timerEncoderFactory = new EncoderFactory(timerModule, parserProvider);
    this.fetcherProvider = Providers.cached(Bindings.fetcherFactory);
    // The probe chain runs probeFactory, then probeFilterFactory, probeConfigFactory,
    // probeSetFactory and finally MergeFactory. probeFilterFactory is also reused later by
    // cycleFactory.
    ProbeFactory probeFactory = new ProbeFactory(appComponent.context);
    ProbeFilterFactory probeFilterFactory = new ProbeFilterFactory(probeFactory, appComponent.network);
    ProbeConfigFactory probeConfigFactory = new ProbeConfigFactory(probeFilterFactory, appComponent.configSource);
    ProbeSetFactory probeSetFactory = new ProbeSetFactory(fetcherProvider, probeConfigFactory);
    this.probeProvider = Providers.cached(new MergeFactory(probeSetFactory, uiSource, 5));

    // Two add and two addAll calls, matching builder(2, 2). The set is wrapped in a
    // CompositeFactory, and the resulting encoderProvider is later read by the interstitial,
    // workflow, renderer, gateway, assembly, download and ad loader factories.
    ProviderSetBuilder encoderSetBuilder = ProviderSet.builder(2, 2);
    encoderSetBuilder.addAll(trackerProvider);
    encoderSetBuilder.add(storageProvider);
    encoderSetBuilder.addAll(timerEncoderFactory);
    encoderSetBuilder.add(probeProvider);
    ProviderSet encoderSet = encoderSetBuilder.build();
    this.encoderProvider =
        Providers.cached(
            new EncoderFactory(uiSource, appComponent.executor, new CompositeFactory(encoderSet), 4));
    // One of the most widely shared providers: banner, interstitial, options, renderer, selector,
    // loader-chain, network-join and cookie factories all take it.
    this.webViewProvider =
        Providers.cached(new WebViewFactory(dispatcherModule, appComponent.context, 2));
    // Shared by bannerProvider, clientSignalFactory and workflowFactory.
    WebViewClientFactory webViewClientFactory = new WebViewClientFactory(webViewProvider);
    this.bannerProvider =
        Providers.cached(new BannerAdFactory(webViewProvider, webViewClientFactory, 2));
    this.interstitialProvider =
        Providers.cached(new InterstitialFactory(encoderProvider, webViewProvider, 3));
    WrapperFactory uiWrapperFactory = new WrapperFactory(uiSource, 6);
    // Reaches the graph only through handlerSet, where it is the single addAll member.
    KeyedFactory executorKeyedFactory = new KeyedFactory(uiWrapperFactory, appComponent.executor, 6);
    // The first link of a chain: eventProvider feeds dispatchProvider. dispatchProvider then feeds
    // eventHolderFactory, eventGraphFactory, customFactory, sessionWebViewFactory and the
    // batcherProvider, reportProvider, sinkProvider and pingProvider fields.
    this.eventProvider =
        Providers.cached(
            new FormatProvider(appComponent.adSettings, appComponent.timeSource, adStateHolder, 1));
    this.dispatchProvider =
        Providers.cached(new ViewFactory(appComponent.adSettings, eventProvider, 0));
    // Used by eventGraphFactory and again by loaderChainProvider, so both share one
    // EventHolderFactory.
    EventHolderFactory eventHolderFactory = new EventHolderFactory(dispatchProvider);
    GraphFactory eventGraphFactory =
        new GraphFactory(
            eventHolderFactory,
            appComponent.eventBus,
            dispatchProvider,
            sessionProvider,
            adStateHolder,
            auctionProvider,
            0);
    RequestDataFactory requestDataFactory =
        new RequestDataFactory(
            appComponent.requestData, adStateHolder, appComponent.context, appComponent.appInfo, 1);
    ViewFactory stateViewFactory = new ViewFactory(appComponent.adSettings, adStateHolder, 3);

    // A one-element set holding eventSource, used by both contentBridge and pendingFactory.
    ProviderSetBuilder eventSetBuilder = ProviderSet.builder(1, 0);
    eventSetBuilder.add(eventSource);
    ProviderSet eventSet = eventSetBuilder.build();
    ContentBridge contentBridge = new ContentBridge(uiSource, appComponent.context, eventSet, 1);
    EventChainFactory loggerChainFactory =
        new EventChainFactory(
            uiSource, appComponent.logger, appComponent.adCache, appComponent.eventChain, 3);
    ElementFactory webViewElementFactory = new ElementFactory(webViewProvider, 3);
    PendingFactory pendingFactory = new PendingFactory(eventSet, 2);
    BackgroundFactory backgroundFactory = new BackgroundFactory(dispatcherModule);
    WrapperFactory backgroundWrapperFactory = new WrapperFactory(backgroundFactory, 7);
    TaskFactory taskFactory = new TaskFactory(appComponent.context, uiSource, 4);
    SignalFactory clientSignalFactory = new SignalFactory(webViewClientFactory, bannerProvider, 6);
    QueryFactory settingsQueryFactory = new QueryFactory(settingsInstance, 2);
    ValueFactory valueFactory =
        new ValueFactory(adStateHolder, appComponent.taskRunner, appComponent.timeSource);
    KeyedFactory contextKeyedFactory = new KeyedFactory(uiSource, appComponent.context, 5);
    // Only consumed through factoryParserFactory, which pairs it with uiSource before it enters
    // handlerSet.
    this.factoryProvider =
        Providers.cached(
            new InputFactory(appComponent.factorySettings, appComponent.context, uiSource, 2));
    ParserFactory factoryParserFactory = new ParserFactory(factoryProvider, uiSource, 5);
    PayloadFactory payloadFactory =
        new PayloadFactory(appComponent.context, appComponent.taskRunner, appComponent.settingsSource);
    HandlerFactory contextHandlerFactory = new HandlerFactory(uiSource, appComponent.context, 5);
    CookieSetter uiCookieSetter = new CookieSetter(9, uiSource);
    InputFactory indexInputFactory =
        new InputFactory(appComponent.indexSettings, uiSource, appComponent.context, 3);
    WatcherFactory uiWatcherFactory = new WatcherFactory(uiSource, 6);
    WatcherFactory watcherFactory = new WatcherFactory(appComponent.watcher, 7);
    SignalFactory appInfoSignalFactory = new SignalFactory(uiSource, appComponent.appInfo, 5);
    // Shared by optionsFactory and ruleFactory.
    this.validatorProvider = Providers.cached(new CookieSetter(7, appComponent.logger));
    OptionsFactory optionsFactory =
        new OptionsFactory(
            appComponent.executor,
            eventSource,
            appComponent.options,
            webViewProvider,
            adStateHolder,
            validatorProvider,
            appComponent.logger,
            appComponent.optionsStore);
    SignalFactory contextSignalFactory = new SignalFactory(uiSource, appComponent.context, 7);
    // Wrapped with ofNullable like settingsInstance and passed on only through
    // packageCookieSetter.
    InstanceProvider packageInstance = InstanceProvider.ofNullable(packageHelper);
    CookieSetter packageCookieSetter = new CookieSetter(8, packageInstance);
    InterstitialFactory clockInterstitialFactory =
        new InterstitialFactory(clockProvider, executorProvider, 4);
    ListenerFactory listenerFactory =
        new ListenerFactory(uiSource, appComponent.listeners, adStateHolder, eventSource, 0);
    BannerAdFactory viewConfigBannerFactory = new BannerAdFactory(uiSource, appComponent.viewConfig, 4);
    GraphFactory executorGraphFactory =
        new GraphFactory(
            uiSource,
            appComponent.executor,
            eventSource,
            webViewProvider,
            adStateHolder,
            appComponent.instanceProvider,
            1);
    RelayFactory stateRelayFactory = new RelayFactory(uiSource, adStateHolder, 5);
    // The AppComponent.xxxOf static accessors read parts of the app component. The same accessor,
    // such as contextOf, is called again at each use rather than stored in a local.
    OverlayFactory overlayFactory =
        new OverlayFactory(
            AppComponent.contextOf(appComponent),
            AppComponent.rendererOf(appComponent),
            AppComponent.featuresOf(appComponent),
            uiSource,
            4);
    GeoProvider geoProvider =
        new GeoProvider(uiSource, adStateHolder, AppComponent.adsOf(appComponent), 1);
    WatcherFactory contextWatcherFactory = new WatcherFactory(AppComponent.contextOf(appComponent), 5);
    ListenerFactory contextListenerFactory =
        new ListenerFactory(
            AppComponent.contextOf(appComponent),
            uiSource,
            adStateHolder,
            AppComponent.runnerOf(appComponent),
            1);
    LayoutFactory layoutFactory = new LayoutFactory(uiSource, 4);
    CacheFactory cacheFactory = new CacheFactory(AppComponent.contextOf(appComponent));
    SizeFactory sizeFactory =
        new SizeFactory(
            AppComponent.configOf(appComponent),
            AppComponent.contextOf(appComponent),
            uiSource,
            AppComponent.featuresOf(appComponent),
            cacheFactory,
            1);

    // Thirty-seven add calls (this line through sizeFactory) plus one addAll for
    // executorKeyedFactory, matching builder(37, 1). The finished set goes only into
    // handlerSetFactory.
    ProviderSetBuilder handlerSetBuilder = ProviderSet.builder(37, 1);
    handlerSetBuilder.addAll(executorKeyedFactory);
    handlerSetBuilder.add(eventGraphFactory);
    handlerSetBuilder.add(requestDataFactory);
    handlerSetBuilder.add(stateViewFactory);
    handlerSetBuilder.add(contentBridge);
    handlerSetBuilder.add(loggerChainFactory);
    handlerSetBuilder.add(webViewElementFactory);
    handlerSetBuilder.add(pendingFactory);
    handlerSetBuilder.add(backgroundWrapperFactory);
    handlerSetBuilder.add(taskFactory);
    handlerSetBuilder.add(clientSignalFactory);
    handlerSetBuilder.add(settingsQueryFactory);
    handlerSetBuilder.add(valueFactory);
    handlerSetBuilder.add(contextKeyedFactory);
    handlerSetBuilder.add(factoryParserFactory);
    handlerSetBuilder.add(payloadFactory);
    handlerSetBuilder.add(AppComponent.webFactoryOf(appComponent));
    handlerSetBuilder.add(contextHandlerFactory);
    handlerSetBuilder.add(AppComponent.viewFactoryOf(appComponent));
    handlerSetBuilder.add(uiCookieSetter);
    handlerSetBuilder.add(indexInputFactory);
    handlerSetBuilder.add(uiWatcherFactory);
    handlerSetBuilder.add(watcherFactory);
    handlerSetBuilder.add(appInfoSignalFactory);
    handlerSetBuilder.add(optionsFactory);
    handlerSetBuilder.add(contextSignalFactory);
    handlerSetBuilder.add(packageCookieSetter);
    handlerSetBuilder.add(clockInterstitialFactory);
    handlerSetBuilder.add(listenerFactory);
    handlerSetBuilder.add(viewConfigBannerFactory);
    handlerSetBuilder.add(executorGraphFactory);
    handlerSetBuilder.add(stateRelayFactory);
    handlerSetBuilder.add(overlayFactory);
    handlerSetBuilder.add(geoProvider);
    handlerSetBuilder.add(contextWatcherFactory);
    handlerSetBuilder.add(contextListenerFactory);
    handlerSetBuilder.add(layoutFactory);
    handlerSetBuilder.add(sizeFactory);
    ProviderSet handlerSet = handlerSetBuilder.build();
    // Shared by handlerSetFactory, updateFactory, rendererInfoProvider, gatewayFactory,
    // networkAdapterFactory and downloadFactory.
    this.bridgeProvider =
        Providers.cached(new BatchFactory(AppComponent.versionOf(appComponent), 4));
    // Start of a chain: handlerSet flows into HandlerSetFactory, then WorkflowFactory,
    // CycleFactory, pipelineProvider and resolverProvider, which is added to adapterSet.
    // pipelineProvider also feeds flagProvider, and workflowFactory also goes to AdLoaderFactory.
    HandlerSetFactory handlerSetFactory =
        new HandlerSetFactory(
            AppComponent.contextOf(appComponent),
            handlerSet,
            bridgeProvider,
            AppComponent.bindingsOf(appComponent));
    WorkflowFactory workflowFactory =
        new WorkflowFactory(
            encoderProvider,
            AppComponent.runnerOf(appComponent),
            webViewClientFactory,
            infoFactory,
            bannerProvider,
            interstitialProvider,
            AppComponent.configOf(appComponent),
            clockProvider,
            handlerSetFactory,
            adStateHolder);
    CycleFactory cycleFactory =
        new CycleFactory(
            AppComponent.contextOf(appComponent),
            workflowFactory,
            fetcherProvider,
            probeFilterFactory,
            AppComponent.configOf(appComponent));
    this.pipelineProvider =
        Providers.cached(new HandlerFactory(cycleFactory, AppComponent.configOf(appComponent), 4));
    this.resolverProvider = Providers.cached(new ParserFactory(pipelineProvider, uiSource, 4));

    // Five add calls and two addAll calls, matching builder(5, 2). The set backs adapterProvider,
    // which adManager() returns and gatewayFactory also reads.
    ProviderSetBuilder adapterSetBuilder = ProviderSet.builder(5, 2);
    adapterSetBuilder.add(bufferFactory);
    adapterSetBuilder.add(signalProvider);
    adapterSetBuilder.add(loaderProvider);
    adapterSetBuilder.addAll(timerBridgeFactory);
    adapterSetBuilder.addAll(contextFactory);
    adapterSetBuilder.add(viewFactory);
    adapterSetBuilder.add(resolverProvider);
    ProviderSet adapterSet = adapterSetBuilder.build();
    this.adapterProvider = Providers.cached(new ToastProvider(appContext, adapterSet, 3));
    // Reaches the graph only as the first argument of AdLoaderFactory.
    UpdateFactory updateFactory =
        new UpdateFactory(
            AppComponent.instancesOf(appComponent),
            AppComponent.contextOf(appComponent),
            AppComponent.runnerOf(appComponent),
            adStateHolder,
            eventSource,
            bridgeProvider,
            auctionProvider);
    MeasurementFactory measurementFactory =
        new MeasurementFactory(AppComponent.measurementOf(appComponent), 0);
    LayoutFactory inspectorLayoutFactory =
        new LayoutFactory(AppComponent.inspectorOf(appComponent), 0);

    // Command handlers looked up by command name.
    ProviderMapBuilder firstCommandBuilder = ProviderMap.builder(2);
    // Two entries, matching builder(2). Both command maps are handed together to ActionMapFactory,
    // so a new command name can go in either map as long as its builder size is raised.
    firstCommandBuilder.putByName("setAppMeasurementNPA", measurementFactory);
    firstCommandBuilder.putByName("setInspectorServerData", inspectorLayoutFactory);
    ProviderMap firstCommandMap = firstCommandBuilder.build();
    CookieSetter webViewCookieSetter = new CookieSetter(1, webViewProvider);
    QueryFactory renderModeQueryFactory =
        new QueryFactory(AppComponent.renderModeOf(appComponent), 0);
    this.limiterProvider =
        Providers.cached(new CookieSetter(0, AppComponent.configOf(appComponent)));
    SettingFactory verticalSettingFactory =
        new SettingFactory(AppComponent.configOf(appComponent), 1);
    ConsentFactory consentFactory = new ConsentFactory(AppComponent.contextOf(appComponent), 0);
    WatcherFactory inspectorWatcherFactory =
        new WatcherFactory(AppComponent.inspectorOf(appComponent), 1);
    SettingFactory testModeSettingFactory =
        new SettingFactory(AppComponent.inspectorOf(appComponent), 2);
    // Wrapped with LazyOnce.wrap instead of Providers.cached, unlike the other provider fields.
    this.consentProvider = LazyOnce.wrap(ConsentBindings.privacyConsentFactory);
    TopicsFactory topicsFactory = new TopicsFactory(cacheFactory, 0);
    // Nine distinct command names, matching builder(9). limiterProvider and consentProvider are
    // fields, while the other seven handlers are locals reachable only through this map.
    ProviderMapBuilder secondCommandBuilder = ProviderMap.builder(9);
    secondCommandBuilder.putByName("setCookie", webViewCookieSetter);
    secondCommandBuilder.putByName("setRenderInBrowser", renderModeQueryFactory);
    secondCommandBuilder.putByName("contentUrlOptedOutSetting", limiterProvider);
    secondCommandBuilder.putByName("contentVerticalOptedOutSetting", verticalSettingFactory);
    secondCommandBuilder.putByName("setAppMeasurementConsentConfig", consentFactory);
    secondCommandBuilder.putByName("setInspectorGesture", inspectorWatcherFactory);
    secondCommandBuilder.putByName("setTestMode", testModeSettingFactory);
    secondCommandBuilder.putByName("setPrivacyPreservingApiConsent", consentProvider);
    secondCommandBuilder.putByName("invokeGetTopicsApiWithRecordObservation", topicsFactory);
    ProviderMap secondCommandMap = secondCommandBuilder.build();
    ActionMapFactory actionMapFactory = new ActionMapFactory(firstCommandMap, secondCommandMap);
    DelegateFactory delegateFactory =
        new DelegateFactory(
            AppComponent.delegatesOf(appComponent),
            AppComponent.storesOf(appComponent),
            AppComponent.bindingsOf(appComponent),
            AppComponent.browserOf(appComponent));
    // Read by matcherProvider, recursiveRendererFactory, gatewayFactory and AdLoaderFactory.
    this.gateProvider = Providers.cached(new SlotFactory(dispatcherModule, executorProvider, 2));
    // Read by loaderChainProvider, recursiveRendererFactory and gatewayFactory.
    this.matcherProvider =
        Providers.cached(
            new HostFactory(
                cookieModule,
                AppComponent.threadsOf(appComponent),
                delegateFactory,
                gateProvider,
                AppComponent.metricsOf(appComponent)));
    EngineFactory engineFactory = new EngineFactory(dispatcherModule);
    this.schedulerProvider = Providers.cached(Bindings.schedulerFactory);
    this.loaderChainProvider =
        Providers.cached(
            new VersionFactory(
                matcherProvider,
                AppComponent.runnerOf(appComponent),
                eventHolderFactory,
                AppComponent.identityOf(appComponent),
                webViewProvider,
                engineFactory,
                schedulerProvider,
                AppComponent.threadsOf(appComponent),
                AppComponent.exchangeOf(appComponent)));
    // Hands this component to adapterLinkFactory, helperFactory, firstPartyRendererFactory,
    // proxyFactory and customTabsRendererFactory.
    InstanceProvider componentInstance = InstanceProvider.of(this);
    AdapterLinkFactory adapterLinkFactory = new AdapterLinkFactory(webViewProvider, componentInstance);
    RuleFactory ruleFactory = new RuleFactory(validatorProvider, AppComponent.cachesOf(appComponent));
    InterstitialRendererFactory interstitialRendererFactory =
        new InterstitialRendererFactory(
            encoderProvider, AppComponent.adaptersOf(appComponent), adapterLinkFactory, ruleFactory, 0);
    HelperFactory helperFactory =
        new HelperFactory(
            webViewProvider, AppComponent.runnerOf(appComponent), componentInstance, uiSource, 1);
    ThirdPartyRendererFactory thirdPartyRendererFactory =
        new ThirdPartyRendererFactory(
            encoderProvider,
            AppComponent.adaptersOf(appComponent),
            AppComponent.customOf(appComponent),
            helperFactory);
    this.rendererInfoProvider =
        Providers.cached(
            new NotifierFactory(
                AppComponent.contextOf(appComponent),
                AppComponent.featuresOf(appComponent),
                AppComponent.platformOf(appComponent),
                bridgeProvider));
    // Feeds selectorProvider, which in turn is passed to firstPartyRendererFactory.
    CookieSetter jobsCookieSetter = new CookieSetter(2, AppComponent.jobsOf(appComponent));
    this.selectorProvider =
        Providers.cached(
            new QueueFactory(
                webViewProvider,
                AppComponent.exchangeOf(appComponent),
                rendererInfoProvider,
                AppComponent.runnerOf(appComponent),
                AppComponent.bundleOf(appComponent),
                requestProvider,
                jobsCookieSetter,
                AppComponent.policiesOf(appComponent)));
    FirstPartyRendererFactory firstPartyRendererFactory =
        new FirstPartyRendererFactory(
            webViewProvider,
            AppComponent.runnerOf(appComponent),
            adStateHolder,
            AppComponent.extrasOf(appComponent),
            componentInstance,
            selectorProvider,
            RendererBindings.firstPartySource,
            AppComponent.policiesOf(appComponent),
            1);
    MediaFactory mediaFactory = new MediaFactory(utilHelper);
    ProxyFactory proxyFactory = new ProxyFactory(componentInstance);
    EventChainFactory customRendererFactory =
        new EventChainFactory(
            encoderProvider, AppComponent.adaptersOf(appComponent), mediaFactory, proxyFactory, 2);
    EventChainFactory customTabsRendererFactory =
        new EventChainFactory(
            webViewProvider,
            AppComponent.extrasOf(appComponent),
            componentInstance,
            AppComponent.renderModeOf(appComponent),
            1);
    HostGateFactory hostGateFactory = new HostGateFactory(dispatcherModule);
    NodeFactory nodeFactory = new NodeFactory(utilHelper);
    HolderFactory holderFactory = new HolderFactory(appContext);
    RecursiveRendererFactory recursiveRendererFactory =
        new RecursiveRendererFactory(
            AppComponent.instancesOf(appComponent),
            hostGateFactory,
            nodeFactory,
            holderFactory,
            matcherProvider,
            gateProvider);

    // Renderers looked up by renderer name.
    ProviderMapBuilder rendererMapBuilder = ProviderMap.builder(6);
    // Six distinct renderer names, matching builder(6). The map is wrapped in a RendererSet to
    // form pooledProvider, which gatewayFactory then reads.
    rendererMapBuilder.putByName("RtbRendererInterstitial", interstitialRendererFactory);
    rendererMapBuilder.putByName("ThirdPartyRenderer", thirdPartyRendererFactory);
    rendererMapBuilder.putByName("FirstPartyRenderer", firstPartyRendererFactory);
    rendererMapBuilder.putByName("CustomRenderer", customRendererFactory);
    rendererMapBuilder.putByName("CustomTabsRenderer", customTabsRendererFactory);
    rendererMapBuilder.putByName("RecursiveRenderer", recursiveRendererFactory);
    ProviderMap rendererMap = rendererMapBuilder.build();
    this.pooledProvider = Providers.cached(new RendererSet(rendererMap, 0));
    // Combines the encoder, matcher, adapter, loader-chain, pooled renderer, gate and bridge
    // providers. It is used only by AdLoaderFactory.
    GatewayFactory gatewayFactory =
        new GatewayFactory(
            AppComponent.contextOf(appComponent),
            encoderProvider,
            matcherProvider,
            adapterProvider,
            loaderChainProvider,
            AppComponent.metricsOf(appComponent),
            pooledProvider,
            AppComponent.featuresOf(appComponent),
            gateProvider,
            bridgeProvider);
    CustomFactory customFactory = new CustomFactory(sessionModule, dispatchProvider, 1);
    this.listenerProvider = Providers.cached(new ElementFactory(configProvider, 1));

    // Two add calls, matching builder(2, 0). The set backs batchProvider, which is also passed to
    // AdLoaderFactory.
    ProviderSetBuilder batchSetBuilder = ProviderSet.builder(2, 0);
    batchSetBuilder.add(customFactory);
    batchSetBuilder.add(listenerProvider);
    ProviderSet batchSet = batchSetBuilder.build();
    this.batchProvider = Providers.cached(new CookieSetter(3, batchSet));
    // An InstanceProvider over null, passed as the seventh argument of AdLoaderFactory.
    InstanceProvider nullInstance = InstanceProvider.ofNullable(null);
    BrowserFactory browserFactory = new BrowserFactory(AppComponent.contextOf(appComponent));
    // Shared by wireFactory and boxFactory. wireFactory is in turn shared by outputFactory and
    // exchangeFactory.
    HeaderFactory headerFactory = new HeaderFactory(AppComponent.routesOf(appComponent));
    WireFactory wireFactory =
        new WireFactory(
            AppComponent.contextOf(appComponent),
            AppComponent.transportOf(appComponent),
            headerFactory,
            AppComponent.sessionsOf(appComponent),
            AppComponent.versionOf(appComponent));
    OutputFactory outputFactory =
        new OutputFactory(
            browserFactory,
            wireFactory,
            AppComponent.versionOf(appComponent),
            AppComponent.contextOf(appComponent),
            AppComponent.runnerOf(appComponent));
    JoinFactory joinFactory = new JoinFactory(webViewProvider);
    ExchangeFactory exchangeFactory = new ExchangeFactory(joinFactory, wireFactory);
    NetworkAdapterFactory networkAdapterFactory =
        new NetworkAdapterFactory(
            AppComponent.contextOf(appComponent),
            adStateHolder,
            exchangeFactory,
            AppComponent.featuresOf(appComponent),
            fetcherProvider,
            bridgeProvider);
    // Has a single "Network" entry; unlike ProviderMap.builder, this builder takes no size
    // argument.
    NamedMapBuilder networkMapBuilder = NamedProviderMap.builder();
    networkMapBuilder.put("Network", networkAdapterFactory);
    NamedProviderMap networkMap = networkMapBuilder.build();
    WebViewFactory sessionWebViewFactory = new WebViewFactory(sessionModule, dispatchProvider, 0);
    this.dispatcherProvider = Providers.cached(new DirectFactory(configProvider, uiSource, 0));
    this.handlerProvider =
        Providers.cached(
            new OfferFactory(
                AppComponent.contextOf(appComponent),
                adStateHolder,
                AppComponent.runnerOf(appComponent),
                AppComponent.configOf(appComponent),
                AppComponent.statsOf(appComponent),
                AppComponent.versionOf(appComponent)));
    this.callbackProvider = Providers.cached(new WebViewFactory(eventModule, handlerProvider, 1));
    this.observerProvider =
        Providers.cached(new NetworkRequestFactory(bidderProvider, uiSource, httpProvider, 0));
    UploadFactory uploadFactory = new UploadFactory(timerModule, parserProvider);
    Ticker contextTicker = new Ticker(appContext, 1);
    KeyedFactory viewKeyedFactory = new KeyedFactory(viewProvider, uiSource, 3);
    EnvironmentFactory environmentFactory =
        new EnvironmentFactory(AppComponent.contextOf(appComponent), AppComponent.geoOf(appComponent));
    this.metricsProvider = Providers.cached(new KeyedFactory(environmentFactory, uiSource, 4));

    // Six add calls and two addAll calls, matching builder(6, 2). bindingFactory is shared by
    // groupFactory and downloadFactory.
    ProviderSetBuilder bindingSetBuilder = ProviderSet.builder(6, 2);
    bindingSetBuilder.add(sessionWebViewFactory);
    bindingSetBuilder.add(dispatcherProvider);
    bindingSetBuilder.add(callbackProvider);
    bindingSetBuilder.add(observerProvider);
    bindingSetBuilder.addAll(uploadFactory);
    bindingSetBuilder.addAll(contextTicker);
    bindingSetBuilder.add(viewKeyedFactory);
    bindingSetBuilder.add(metricsProvider);
    ProviderSet bindingSet = bindingSetBuilder.build();
    BindingFactory bindingFactory = new BindingFactory(bindingSet);
    GroupFactory groupFactory = new GroupFactory(networkMap, bindingFactory);
    // The hardware chain runs hardwareFactory, then extraFactory and assemblyFactory, which is
    // combined with encoderProvider.
    HardwareFactory hardwareFactory =
        new HardwareFactory(AppComponent.contextOf(appComponent), AppComponent.featuresOf(appComponent));
    ExtraFactory extraFactory = new ExtraFactory(hardwareFactory);
    AssemblyFactory assemblyFactory = new AssemblyFactory(extraFactory, encoderProvider);
    // frameworkFactory and boxFactory are joined in serviceFactory, which only downloadFactory
    // reads.
    FrameworkFactory frameworkFactory =
        new FrameworkFactory(AppComponent.contextOf(appComponent), AppComponent.featuresOf(appComponent));
    BoxFactory boxFactory =
        new BoxFactory(
            AppComponent.contextOf(appComponent),
            AppComponent.monitorOf(appComponent),
            AppComponent.noticesOf(appComponent),
            headerFactory);
    ServiceFactory serviceFactory = new ServiceFactory(frameworkFactory, boxFactory);
    DownloadFactory downloadFactory =
        new DownloadFactory(
            bindingFactory,
            serviceFactory,
            encoderProvider,
            adStateHolder,
            AppComponent.runnerOf(appComponent),
            AppComponent.versionOf(appComponent),
            bridgeProvider,
            AppComponent.contextOf(appComponent));
    // Built after all thirteen of its inputs exist. adLoader() returns from this provider.
    this.adLoaderProvider =
        Providers.cached(
            new AdLoaderFactory(
                updateFactory,
                adStateHolder,
                encoderProvider,
                actionMapFactory,
                gatewayFactory,
                batchProvider,
                nullInstance,
                outputFactory,
                workflowFactory,
                groupFactory,
                gateProvider,
                assemblyFactory,
                downloadFactory));
    // No earlier step depends on the fields assigned from here on, so their order can change
    // freely, except that threadProvider must be assigned before frameProvider reads it.
    this.timerProvider = new PageStoreHolder(timerModule, parserProvider);
    this.logProvider = new Ticker(appContext, 0);
    this.batcherProvider = new Dispatcher(sessionModule, dispatchProvider, 1);
    this.queueProvider = new QueueHolder(timerModule, parserProvider, 1);
    this.keyProvider = new MediaHandler(0, appContext);
    this.threadProvider = Providers.cached(DefaultBindings.threadFactory);
    this.frameProvider = new RendererSet(threadProvider, 2);
    this.taskProvider = new AdapterHolder(dispatcherModule);
    this.reportProvider = new ObserverHolder(sessionModule, dispatchProvider, 1);
    this.scopeProvider = Providers.cached(new ParserFactory(configProvider, uiSource, 2));
    this.networkProvider = new GeoProvider(timerModule, parserProvider);
    this.dateProvider = new Prefetcher(1, appContext);
    this.jsonProvider = new RetryPolicy(1, appContext);
    this.sinkProvider = new ToastProvider(sessionModule, dispatchProvider, 1);
    this.handleProvider = Providers.cached(new TaskFactory(configProvider, uiSource, 3));
    this.backoffProvider = new ContentBridge(timerModule, parserProvider);
    this.sizeProvider = new RunnerHelper(1, appContext);
    // Two separate WakeLock objects are built, this one and seedProvider; they differ only in the
    // constructor argument.
    this.idProvider = new WakeLock(1);
    this.pathProvider = new FlagHolder(appContext, 1);
    this.pingProvider = Providers.cached(new SlotFactory(sessionModule, dispatchProvider, 1));
    this.gatewayProvider = Providers.cached(new MergeFactory(configProvider, uiSource, 2));
    this.sessionStoreProvider =
        Providers.cached(new InputFactory(bidderProvider, uiSource, httpProvider, 1));
    this.stateProvider = new FormatProvider(timerModule, parserProvider);
    this.timeoutProvider = new CookieSetter(10, appContext);
    this.chunkProvider = new BundleHolder(0, appContext);
    this.flagProvider = Providers.cached(new ElementFactory(pipelineProvider, 2));
    TripleFactory timerTripleFactory = new TripleFactory(timerModule, parserProvider);
    BundleHolder contextBundleHolder = new BundleHolder(1, appContext);

    // No add calls and two addAll calls, matching builder(0, 2).
    ProviderSetBuilder pollSetBuilder = ProviderSet.builder(0, 2);
    pollSetBuilder.addAll(timerTripleFactory);
    pollSetBuilder.addAll(contextBundleHolder);
    ProviderSet pollSet = pollSetBuilder.build();
    this.pollProvider = Providers.cached(new BatchFactory(pollSet, 1));
    this.retryProvider = new FlagHolder(appContext, 0);
    this.clockFactory = new TokenHolder();
    this.bufferProvider = new TextProvider(2, appContext);
    GatedFactory gatedFactory = new GatedFactory(0, appContext);

    // A single addAll call, matching builder(0, 1). The set backs sequenceProvider.
    ProviderSetBuilder sequenceSetBuilder = ProviderSet.builder(0, 1);
    sequenceSetBuilder.addAll(gatedFactory);
    ProviderSet sequenceSet = sequenceSetBuilder.build();
    this.sequenceProvider = Providers.cached(new RendererSet(sequenceSet, 1));
    this.formatProvider = new BeaconProvider(2, appContext);
    this.seedProvider = new WakeLock(0);
  }

  @Override
  public final AdLoader adLoader() {
    // Casts whatever adLoaderProvider yields; a different type would raise ClassCastException.
    return (AdLoader) adLoaderProvider.get();
  }

  @Override
  public final AdManager adManager() {
    // The AdManager comes from adapterProvider, built from appContext and adapterSet. The cast
    // fails with ClassCastException if the provider yields another type.
    return (AdManager) adapterProvider.get();
  }

  @Override
  public final RequestComponent newRequestComponent(RequestParams params, RequestOptions options) {
    // Builds a new RequestComponent on every call, each one linked to the same app component and
    // to this component.
    return new RequestComponent(module, self, params, options);
  }
}
