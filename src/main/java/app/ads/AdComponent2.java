/*
 * Builds and holds the object graph for one ad component. The constructor takes the app-wide
 * AppComponent plus per-session sources (events, timers, SDK, environment, app info, host,
 * settings, fallback) and wires them into providers, setter maps and handler sets in dependency
 * order. Shared pieces such as stateHolder, consentProvider, viewProvider and the background
 * executor are created once and handed to many constructors, so one instance serves the whole
 * graph. The graph converges on adSessionProvider and sessionControllerProvider, which the
 * overriding accessors return. The two factory methods create view and native child components
 * that receive the parent AppComponent and a reference to this object. All wiring happens in the
 * constructor; afterwards only direct assignment to the public non-final fields changes anything.
 */
package app.ads;

import common.EventStore;
import common.Factories;
import common.RendererFlags;
import defaults.Constants;
import events.EventFactories;
import helpers.EnvironmentHandler;
import helpers.EventRouter;
import helpers.ImpressionProvider;
import helpers.TokenWrapper;
import hosts.HostHandler;
import sdk.SdkSource;
import signals.SignalFactories;
import sources.AdSource;
import timing.TimerSource;

/**
 * Extends BaseComponent and overrides adSession, sessionController, createViewComponent and
 * createNativeComponent. Every field is public. Those from stateHolder to playerFactory are not
 * final and could be reassigned by outside code. Those from flowProvider onward are final and set
 * exactly once in the constructor.
 */
public final class AdComponent2 extends BaseComponent {

    /**
     * Holds the same reference as this, and is what both factory methods pass to their child
     * components. Field initialisers run before the constructor body, so it is already set when
     * wiring starts.
     */
    public final AdComponent2 selfRef = this;

    /**
     * The app-wide component passed in. Many constructor arguments below are read from its fields
     * or through AppComponent's static getters, and both factory methods forward it to child
     * components.
     */
    public final AppComponent component;

    /**
     * Kept from the constructor argument. During wiring it is also wrapped into HeaderProvider and
     * ContextValue.
     */
    public final AppContext context;

    /**
     * Fields from here through playerFactory are not final, so Java leaves them null until
     * assigned. Each must be assigned before any later line reads it. Reading one too early passes
     * null into a constructor with no compile-time error.
     */
    public StateHolder stateHolder;
    public Provider dataProvider;
    public Provider deviceProvider;
    public Provider rendererProvider;
    public AdLoaderFactory adLoaderFactory;
    public EventTracker tracker;
    public Provider schedulerProvider;
    public Provider bridgeProvider;
    public Provider signalsProvider;
    public Provider rendererFlagProvider;
    public Provider rendererRegistry;
    public Provider networkProvider;
    public ProviderSet clientConfig;
    public Provider clickProvider;
    public Provider bridgeHandlerProvider;
    public Provider sessionProvider;
    public Provider pageProvider;
    public EventBus eventBus;
    public Provider gateProvider;
    public CallbackRouter callbackRouter;
    public Provider cacheProvider;
    public Provider viewProvider;
    public ConsentSetter consentSetter;
    public VisibilitySetter visibilitySetter;
    public ProviderMap nativeBridgeMap;
    public Provider consentProvider;
    public CookieSetter cookieSetter;
    public RenderInBrowserSetter renderInBrowserSetter;
    public Provider contentOptOutProvider;
    public OptOutSetter optOutSetter;
    public ConsentConfigSetter consentConfigSetter;
    public TestModeSetter testModeSetter;
    public OptOutSetter privacySetter;
    public Provider topicsProvider;
    public WebViewFactory webViewFactory;
    public TopicsSetter topicsSetter;
    public JsBridge jsBridge;
    public RequestBuilder requestBuilder;
    public Provider inputProvider;
    public Provider adRequestProvider;
    public Provider coordinatorProvider;
    public TimingHelper timingHelper;
    public ContextHolder contextHolder;
    public Provider rendererFactoryProvider;
    public Provider adSlotProvider;
    public Provider clickRecorder;
    public Provider impressionProvider;
    public Provider auctionProvider;
    public ClockBridge clockBridge;
    public EventRouter eventRouter;
    public Provider eventMapProvider;
    public ViewabilityTracker viewabilityTracker;
    public UrlBuilder urlBuilder;
    public Provider scriptProvider;
    public Provider loaderProvider;
    public TokenProvider tokenProvider;
    public PingSender pingSender;
    public DeviceConfig deviceConfig;
    public HeaderProvider headerProvider;
    public BridgeFactory bridgeFactory;
    public UrlResolver urlResolver;
    public Provider logBridge;
    public Provider adUnitProvider;
    public AdWrapper adWrapper;
    public RenderDelegate renderDelegate;
    public LoadDelegate loadDelegate;
    public ViewabilityTracker pageDelegate;
    public ReportSender reportSender;
    public UrlResolver geoProvider;
    public StorageFacade storageFacade;
    public CookieProvider cookieProvider;
    public TokenWrapper cookieHelper;
    public TouchHandler touchHandler;
    public BridgeHandler mediaLoader;
    public RenderInBrowserSetter adOverlayProvider;
    public MeasureHelper measureHelper;
    public TokenProvider scrollHandler;
    public Provider formatProvider;
    public PageProvider ttlProvider;
    public ScreenHelper screenHelper;
    public PageLoader pageLoader;
    public CookieSetter adapterFactory;
    public FormatProvider linkFactory;
    public TestModeSetter focusSetter;
    public TestModeSetter resizeSetter;
    public BridgeHandler scrollSetter;
    public Provider vastProvider;
    public PlayerFactory playerFactory;
    /**
     * Final fields from here on must each be assigned exactly once on every path through the
     * constructor. Java reports an error if one is read by simple name before its assignment or
     * left unset.
     */
    public final Provider flowProvider;
    public final Provider flowSessionProvider;
    public final Provider sessionControllerProvider;
    public final Provider sessionDefaultProvider;
    public final Provider rendererHubProvider;
    public final Provider cheatsheetProvider;
    public final Provider cheatsheetClient;
    public final Provider loadMonitorProvider;
    public final Provider firstPartyLoaderProvider;
    public final Provider firstPartyDefaultProvider;
    public final Provider firstPartyRequesterProvider;
    public final Provider rendererConfigProvider;
    public final Provider rendererDirectoryProvider;
    public final Provider storageProvider;
    public final Provider storeSetProvider;
    public final Provider rendererTaskProvider;
    public final Provider offlineStoreProvider;
    public final Provider offlineConsentProvider;
    public final Provider impressionTaskProvider;
    public final Provider eventValidatorProvider;
    public final Provider adSessionProvider;
    public final ScriptProvider sdkScript;
    public final EnvironmentListener environmentListener;
    public final StoreReader storeReader;
    public final SdkBinding sdkBinding;
    public final EnvironmentBinding environmentBinding;
    public final AppInfoHolder appInfoHolder;
    public final SessionFactory storeSession;
    public final Provider touchProvider;
    public final ReportSender sdkReportSender;
    public final EnvironmentHandler environmentHandler;
    public final StoreWriter storeWriter;
    public final Provider rendererPageProvider;
    public final QueueProvider sdkQueue;
    public final EnvironmentObserver environmentObserver;
    public final EnvironmentWatcher environmentWatcher;
    public final FlagHolder flagHolder;
    public final EnvironmentCallback environmentCallback;
    public final Provider storeInputProvider;
    public final Provider rendererCacheProvider;
    public final Provider impressionFormatProvider;
    public final PageStoreProvider sdkPageStore;
    public final CookieSetter environmentSetter;
    public final EnvironmentSink environmentSink;
    public final Provider flowStorageProvider;
    public final Provider sdkBridgeProvider;
    public final EnvironmentCallback defaultEnvironmentCallback;
    public final DefaultHandler defaultHandler;
    public final EnvironmentMonitor environmentMonitor;
    public final EnvironmentReporter environmentReporter;
    public final EnvironmentTracker environmentTracker;
    public final LoaderProvider eventMapLoader;
    public final EnvironmentLogger environmentLogger;
    public final Provider environmentEventProvider;

    /**
     * Wires the whole graph in one pass, in order: each local or field is built only after
     * everything it takes already exists. For example, stateHolder comes first because
     * rendererProvider, adLoaderFactory and dozens of later objects receive it. client,
     * eventStore, timerSource, adSource, sdkSource, environment, appInfo, hostHandler, settings
     * and fallbackSource are not stored as fields. They reach the graph only through the objects
     * built from them.
     */
    public AdComponent2(AppComponent component, Client client, AppContext context,
                        EventStore eventStore, TimerSource timerSource, AdSource adSource,
                        SdkSource sdkSource, Environment environment,
                        AppInfo appInfo, HostHandler hostHandler, Settings settings,
                        FallbackSource fallbackSource) {
        this.component = component;
        this.context = context;

        // stateHolder is built from appInfo and shared by reference. rendererProvider,
        // adLoaderFactory, pingSender, renderDelegate, requestFlow, the first-party objects,
        // offlineStore, dispatchPipeline and adSessionFactory all receive this same instance.
        this.stateHolder = new StateHolder(appInfo);
        // Wrapped with DoubleChecked.singleWithRef like most providers here. Later constructors
        // receive the wrapped Provider rather than the raw BridgeFactory: adLoaderFactory,
        // observer, loadMonitor, networkAdapter, adRenderer and dispatchPipeline.
        this.dataProvider = DoubleChecked.singleWithRef(new BridgeFactory(component.dataSource, 4));
        // deviceProvider feeds rendererProvider, inputProvider, eventMapProvider and
        // schedulerLoader, so it must be assigned before all of them.
        this.deviceProvider = DoubleChecked.singleWithRef(androidx.activity.r_2.m);
        // Read once into a local so rendererProvider, adLoaderFactory, headers, playerFactory,
        // eventLogProvider and settingsDelegate all get the same TimeSource reference.
        TimeSource timeSource = Constants.TIME_SOURCE;
        this.rendererProvider = DoubleChecked.singleWithRef(new RendererProvider(component.adConfig, component.executor, stateHolder, deviceProvider, timeSource));
        // Read once into a local and passed to dozens of constructors below, so every object here
        // that takes an executor gets this same instance.
        BackgroundExecutor backgroundExecutor = androidx.activity.p_2.w;
        // adLoaderFactory is not wrapped in a provider; the single instance goes straight to
        // adSessionFactory at the end. It takes dataProvider and rendererProvider, so both are
        // assigned above it.
        this.adLoaderFactory = new AdLoaderFactory(component.settingsHolder, component.contextFactory, component.clockFactory, stateHolder, timeSource, dataProvider, rendererProvider);
        // tracker is shared between bridgeProvider and requestFlow.
        this.tracker = new EventTracker(component.contextFactory);
        this.schedulerProvider = DoubleChecked.singleWithRef(Factories.SCHEDULER);
        // bridgeProvider needs tracker and schedulerProvider already set. It is reused by
        // rendererRegistry, rendererFactoryProvider and the first-party loader and renderer.
        this.bridgeProvider = DoubleChecked.singleWithRef(new BridgeProvider(component.contextFactory, tracker, component.clockFactory, androidx.activity.p_2.r, schedulerProvider));
        this.signalsProvider = DoubleChecked.singleWithRef(SignalFactories.SIGNALS);
        this.rendererFlagProvider = DoubleChecked.singleWithRef(RendererFlags.DEFAULT);
        // In every map built here, the size given to ProviderMap.builder matches the number of
        // entries that follow (2, 2, 9, 1, 2 and 1). Adding a key without raising the size would
        // break that match.
        MapBuilder rendererKinds = ProviderMap.builder(2);
        rendererKinds.with(RendererKind.SIGNALS, signalsProvider);
        rendererKinds.with(RendererKind.RENDERER, rendererFlagProvider);
        // Maps RendererKind.SIGNALS and RendererKind.RENDERER to their providers. RendererRegistry
        // receives this map alongside bridgeProvider.
        ProviderMap rendererKindMap = rendererKinds.build();
        this.rendererRegistry = DoubleChecked.singleWithRef(new NetworkProvider(backgroundExecutor, new RendererRegistry(bridgeProvider, rendererKindMap), 3));
        // In every set built here, the two arguments to ProviderSet.builder equal the number of
        // with calls and of withAll calls that follow. networkSet has two with calls and no
        // withAll, hence (2, 0). Update both numbers whenever a list changes.
        ListBuilder networkSet = ProviderSet.builder(2, 0);
        networkSet.with(Factories.NETWORK_DEFAULT);
        networkSet.with(AdSource.NETWORK_FACTORY);
        // networkProvider combines rendererProvider, the two network factories and the shared
        // cacheStore. sessionProvider wraps it next.
        this.networkProvider = DoubleChecked.singleWithRef(new ClientBuilder(rendererProvider, networkSet.build(), component.cacheStore, 3));
        ListBuilder clientSet = ProviderSet.builder(1, 0);
        clientSet.with(Constants.CLIENT_DEFAULT);
        // clientConfig is kept as a plain ProviderSet, not wrapped. It goes into
        // bridgeHandlerProvider together with clickProvider.
        this.clientConfig = clientSet.build();
        // clickProvider is the CookieSetter built with 6. The same class is built elsewhere with
        // 0, 1, 2, 3, 7, 8, 9 and 10 and different second arguments, each a separate instance.
        // clickProvider also feeds impressionProvider.
        this.clickProvider = DoubleChecked.singleWithRef(new CookieSetter(6, schedulerProvider));
        this.bridgeHandlerProvider = DoubleChecked.singleWithRef(new BridgeHandler(clientConfig, clickProvider, 4));
        this.sessionProvider = DoubleChecked.singleWithRef(new ScriptProvider(networkProvider, backgroundExecutor, bridgeHandlerProvider, 2));
        // pageProvider is paired with sdkSource everywhere it is used: eventBus, clockBridge,
        // sdkListener and the sdk-based fields near the end all receive both.
        this.pageProvider = DoubleChecked.singleWithRef(new PageProvider(component.pageStore, component.settingsHolder, 3));
        this.eventBus = new EventBus(sdkSource, pageProvider);
        this.gateProvider = DoubleChecked.singleWithRef(Factories.GATE);
        // callbackRouter is used twice: inside cacheProvider's Gate chain and directly by
        // flowRunner.
        this.callbackRouter = new CallbackRouter(new Inspector(component.contextFactory), component.callbackStore);
        // Nests Wrapper inside Gate inside CacheProvider, so gateProvider must be assigned first.
        // The same gateProvider later reaches flowRunner and networkAdapter.
        this.cacheProvider = DoubleChecked.singleWithRef(new CacheProvider(new Gate(gateProvider, new Wrapper(callbackRouter, component.preferences)), backgroundExecutor, 5));
        // Here (2, 2) counts sessionProvider and cacheProvider added with with, and
        // rendererRegistry and eventBus added with withAll.
        ListBuilder viewSet = ProviderSet.builder(2, 2);
        viewSet.withAll(rendererRegistry);
        viewSet.with(sessionProvider);
        viewSet.withAll(eventBus);
        viewSet.with(cacheProvider);
        ProviderSet viewParts = viewSet.build();
        // viewProvider reuses the EventBus class through a different constructor from the eventBus
        // field. It is one of the most shared providers. loaderProvider, requestFlow, both native
        // renderer factories, adRenderer, workerScheduler, dispatchPipeline and adSessionFactory
        // all take it.
        this.viewProvider = DoubleChecked.singleWithRef(new EventBus(backgroundExecutor, component.appState, new Pager(viewParts), 4));
        this.consentSetter = new ConsentSetter(component.measurementSettings, 0);
        this.visibilitySetter = new VisibilitySetter(component.configStore, 0);
        // JsBridge gets this two-entry map as its first argument and the nine-entry jsHandlers map
        // as its second. The keys are plain strings, matched exactly as written.
        MapBuilder bridgeMap = ProviderMap.builder(2);
        bridgeMap.with("setAppMeasurementNPA", consentSetter);
        bridgeMap.with("setInspectorServerData", visibilitySetter);
        this.nativeBridgeMap = bridgeMap.build();
        // consentProvider is built once from appInfo and passed to fifteen later constructors.
        // They run from cookieSetter, urlBuilder and scriptProvider through the renderer binders
        // and the first-party loader, requester and renderer, to consentReader.
        this.consentProvider = DoubleChecked.singleWithRef(new ConsentProvider(appInfo, component.contextFactory, 2));
        this.cookieSetter = new CookieSetter(1, consentProvider);
        this.renderInBrowserSetter = new RenderInBrowserSetter(component.browserSettings, 0);
        this.contentOptOutProvider = DoubleChecked.singleWithRef(new CookieSetter(0, component.preferences));
        this.optOutSetter = new OptOutSetter(component.preferences, 1);
        this.consentConfigSetter = new ConsentConfigSetter(component.contextFactory, 0);
        this.testModeSetter = new TestModeSetter(component.configStore, 1);
        this.privacySetter = new OptOutSetter(component.configStore, 2);
        // Wrapped with SingleChecked.lazy rather than DoubleChecked.singleWithRef, as are
        // cheatsheetProvider and cheatsheetClient. The jsMap entry under
        // setPrivacyPreservingApiConsent is this wrapper.
        this.topicsProvider = SingleChecked.lazy(ConsentDefaults.PRIVACY_CONSENT);
        // webViewFactory is shared by topicsSetter and by webViewBridge in the handler set.
        this.webViewFactory = new WebViewFactory(component.contextFactory);
        this.topicsSetter = new TopicsSetter(webViewFactory, 0);
        // Nine entries, matching builder(9). The values mix plain setter instances with Provider
        // wrappers such as contentOptOutProvider and topicsProvider.
        MapBuilder jsMap = ProviderMap.builder(9);
        jsMap.with("setCookie", cookieSetter);
        jsMap.with("setRenderInBrowser", renderInBrowserSetter);
        jsMap.with("contentUrlOptedOutSetting", contentOptOutProvider);
        jsMap.with("contentVerticalOptedOutSetting", optOutSetter);
        jsMap.with("setAppMeasurementConsentConfig", consentConfigSetter);
        jsMap.with("setInspectorGesture", testModeSetter);
        jsMap.with("setTestMode", privacySetter);
        jsMap.with("setPrivacyPreservingApiConsent", topicsProvider);
        jsMap.with("invokeGetTopicsApiWithRecordObservation", topicsSetter);
        ProviderMap jsHandlers = jsMap.build();
        // jsBridge is not read again in this constructor until adSessionFactory receives it.
        this.jsBridge = new JsBridge(nativeBridgeMap, jsHandlers);
        // requestBuilder draws entirely on the component's request fields and feeds only
        // adRequestProvider.
        this.requestBuilder = new RequestBuilder(component.requestContext, component.requestIds, component.requestTimer, component.requestLog);
        this.inputProvider = DoubleChecked.singleWithRef(new InputProvider(appInfo, deviceProvider, 2));
        // hostHandler enters the graph only here. The resulting provider is shared by rendererHub,
        // the recursive renderer, rendererConfig and adRenderer.
        this.adRequestProvider = DoubleChecked.singleWithRef(new AdRequestProvider(hostHandler, component.cacheStore, requestBuilder, inputProvider, component.requestRecorder));
        this.coordinatorProvider = DoubleChecked.singleWithRef(new Coordinator(component.contextFactory, component.executor, 6));
        // timingHelper is the only object built from timerSource, and it joins sessionSet.
        this.timingHelper = new TimingHelper(timerSource, coordinatorProvider, 2);
        // settings enters only through this holder. rendererFactoryProvider and adOverlayProvider
        // receive it.
        this.contextHolder = ContextHolder.of(settings);
        // Coordinator is built twice here with different arguments. rendererFactoryProvider is
        // then reused by adSlotProvider, storageProvider and the rendererTask, touch, rendererPage
        // and rendererCache providers.
        this.rendererFactoryProvider = DoubleChecked.singleWithRef(new Coordinator(bridgeProvider, contextHolder, 5));
        this.adSlotProvider = DoubleChecked.singleWithRef(new BridgeHandler(rendererFactoryProvider, backgroundExecutor, 2));
        // clickRecorder and impressionProvider each feed three consumers: auctionProvider,
        // impressionTaskProvider and impressionFormatProvider.
        this.clickRecorder = DoubleChecked.singleWithRef(new ClickRecorder(rendererProvider, component.adConfig, 2));
        this.impressionProvider = DoubleChecked.singleWithRef(new ImpressionProvider(clickProvider, component.requestLog, component.executor, 4));
        this.auctionProvider = DoubleChecked.singleWithRef(new AuctionProvider(clickRecorder, backgroundExecutor, impressionProvider, 0));
        this.clockBridge = new ClockBridge(sdkSource, pageProvider, 1);
        // eventRouter and clockBridge are added to sessionSet with withAll, not with.
        this.eventRouter = new EventRouter(1, environment);
        // eventMapProvider is reused by viewabilityTracker, eventMapTokens and eventMapLoader.
        this.eventMapProvider = DoubleChecked.singleWithRef(new ImpressionProvider(component.configStore, stateHolder, deviceProvider, 3));
        this.viewabilityTracker = new ViewabilityTracker(eventMapProvider, backgroundExecutor, 2);
        this.urlBuilder = new UrlBuilder(consentProvider);
        this.scriptProvider = DoubleChecked.singleWithRef(new ScriptFactory(consentProvider, urlBuilder, 2));
        this.loaderProvider = DoubleChecked.singleWithRef(new LoaderProvider(viewProvider, consentProvider, 3));
        // tokenProvider is the only entry of netEventHandlers added with withAll; the rest use
        // with.
        this.tokenProvider = new TokenProvider(new TokenWrapper(backgroundExecutor, 6), component.appState, 6);
        this.pingSender = new PingSender(backgroundExecutor, stateHolder, scriptProvider, component.preferences, 2);
        // client reaches the graph only through deviceConfig, which urlResolver takes.
        this.deviceConfig = new DeviceConfig(client);
        this.headerProvider = new HeaderProvider(context);
        this.bridgeFactory = new BridgeFactory(headerProvider, 3);
        // Here (1, 1) counts timeSource added with with and bridgeFactory added with withAll. The
        // resulting set is shared by urlResolver, reportSender and cookieProvider.
        ListBuilder headerSet = ProviderSet.builder(1, 1);
        headerSet.withAll(bridgeFactory);
        headerSet.with(timeSource);
        ProviderSet headers = headerSet.build();
        this.urlResolver = new UrlResolver(backgroundExecutor, deviceConfig, consentProvider, headers, 4);
        // logBridge feeds adUnitProvider. adUnitProvider in turn goes to adWrapper, renderDelegate
        // and every eventStore-based object: storeBinding, storeConsent, storeReader,
        // storeSession, storeWriter and storeInputProvider.
        this.logBridge = DoubleChecked.singleWithRef(new PageStoreProvider(component.cacheStore, component.executor, stateHolder, 1));
        this.adUnitProvider = DoubleChecked.singleWithRef(new ViewabilityTracker(component.cacheStore, logBridge, 0));
        this.adWrapper = new AdWrapper(adUnitProvider);
        this.renderDelegate = new RenderDelegate(adWrapper, component.renderHost, adUnitProvider, coordinatorProvider, stateHolder, rendererProvider, 0);
        this.loadDelegate = new LoadDelegate(component.loadHandler, stateHolder, component.contextFactory, component.activityTracker, 1);
        this.pageDelegate = new ViewabilityTracker(component.cacheStore, stateHolder, 3);
        this.reportSender = new ReportSender(backgroundExecutor, component.contextFactory, headers, 1);
        this.geoProvider = new UrlResolver(backgroundExecutor, component.vastStore, component.geoStore, component.geoLogger, 3);
        this.storageFacade = new StorageFacade(consentProvider, 3);
        this.cookieProvider = new CookieProvider(headers, 2);
        this.cookieHelper = new TokenWrapper(new Bridge(appInfo), 7);
        this.touchHandler = new TouchHandler(component.contextFactory, backgroundExecutor, 4);
        this.mediaLoader = new BridgeHandler(urlBuilder, scriptProvider, 6);
        this.adOverlayProvider = new RenderInBrowserSetter(contextHolder, 2);
        this.measureHelper = new MeasureHelper(stateHolder, component.clockFactory, component.executor);
        this.scrollHandler = new TokenProvider(backgroundExecutor, component.contextFactory, 5);
        this.formatProvider = DoubleChecked.singleWithRef(new FormatProvider(component.formatStore, component.contextFactory, backgroundExecutor, 2));
        this.ttlProvider = new PageProvider(formatProvider, backgroundExecutor, 5);
        this.screenHelper = new ScreenHelper(component.contextFactory, component.clockFactory, component.screenInfo);
        this.pageLoader = new PageLoader(backgroundExecutor, component.contextFactory, 5);
        this.adapterFactory = new CookieSetter(9, backgroundExecutor);
        this.linkFactory = new FormatProvider(component.linkStore, backgroundExecutor, component.contextFactory, 3);
        this.focusSetter = new TestModeSetter(backgroundExecutor, 6);
        this.resizeSetter = new TestModeSetter(component.browserSettings, 7);
        this.scrollSetter = new BridgeHandler(backgroundExecutor, component.activityTracker, 5);
        this.vastProvider = DoubleChecked.singleWithRef(new CookieSetter(7, component.vastStore));
        this.playerFactory = new PlayerFactory(
                component.appState,
                timeSource,
                component.playerStore,
                consentProvider,
                stateHolder,
                vastProvider,
                component.vastStore,
                component.playerLogger
        );
        // Locals from here through webViewBridge exist only to fill netEventHandlers; none is kept
        // in a field.
        BridgeHandler fullscreenHandler = new BridgeHandler(backgroundExecutor, component.contextFactory, 7);
        // fallbackSource enters the graph only here, wrapped in a ContextHolder.
        CookieSetter fallbackSetter = new CookieSetter(8, ContextHolder.of(fallbackSource));
        LoaderProvider schedulerLoader = new LoaderProvider(schedulerProvider, deviceProvider, 4);
        EventStoreProvider eventLogProvider = new EventStoreProvider(backgroundExecutor, component.eventLog, stateHolder, timeSource, 0);
        ScriptFactory configScript = new ScriptFactory(backgroundExecutor, component.configStore, 4);
        RenderDelegate settingsDelegate = new RenderDelegate(backgroundExecutor, component.appState, timeSource, consentProvider, stateHolder, component.settingsHolder, 1);
        NetworkProvider stateNetwork = new NetworkProvider(backgroundExecutor, stateHolder, 5);
        Overlay overlay = new Overlay(component.contextFactory, component.activityTracker, component.appState, backgroundExecutor, 4);
        QueueProvider queueProvider = new QueueProvider(backgroundExecutor, stateHolder, component.queueStore, 1);
        TestModeSetter contextSetter = new TestModeSetter(component.contextFactory, 5);
        EventStoreProvider clockEventProvider = new EventStoreProvider(component.contextFactory, backgroundExecutor, stateHolder, component.clockFactory, 1);
        VisibilitySetter backgroundSetter = new VisibilitySetter(backgroundExecutor, 4);
        WebViewBridgeProvider webViewBridge = new WebViewBridgeProvider(component.preferences, component.contextFactory, backgroundExecutor, component.appState, webViewFactory, 1);

        // There are 39 with calls plus one withAll for tokenProvider, giving builder(39, 1). The
        // list mixes fields, the locals above and two handlers taken from component (loadHandler
        // and extraHandler). Adding or removing a with entry means changing the first number.
        ListBuilder netEventHandlers = ProviderSet.builder(39, 1);
        netEventHandlers.withAll(tokenProvider);
        netEventHandlers.with(pingSender);
        netEventHandlers.with(urlResolver);
        netEventHandlers.with(renderDelegate);
        netEventHandlers.with(loadDelegate);
        netEventHandlers.with(pageDelegate);
        netEventHandlers.with(reportSender);
        netEventHandlers.with(geoProvider);
        netEventHandlers.with(storageFacade);
        netEventHandlers.with(cookieProvider);
        netEventHandlers.with(cookieHelper);
        netEventHandlers.with(touchHandler);
        netEventHandlers.with(mediaLoader);
        netEventHandlers.with(adOverlayProvider);
        netEventHandlers.with(measureHelper);
        netEventHandlers.with(scrollHandler);
        netEventHandlers.with(ttlProvider);
        netEventHandlers.with(screenHelper);
        netEventHandlers.with(component.loadHandler);
        netEventHandlers.with(pageLoader);
        netEventHandlers.with(component.extraHandler);
        netEventHandlers.with(adapterFactory);
        netEventHandlers.with(linkFactory);
        netEventHandlers.with(focusSetter);
        netEventHandlers.with(resizeSetter);
        netEventHandlers.with(scrollSetter);
        netEventHandlers.with(playerFactory);
        netEventHandlers.with(fullscreenHandler);
        netEventHandlers.with(fallbackSetter);
        netEventHandlers.with(schedulerLoader);
        netEventHandlers.with(eventLogProvider);
        netEventHandlers.with(configScript);
        netEventHandlers.with(settingsDelegate);
        netEventHandlers.with(stateNetwork);
        netEventHandlers.with(overlay);
        netEventHandlers.with(queueProvider);
        netEventHandlers.with(contextSetter);
        netEventHandlers.with(clockEventProvider);
        netEventHandlers.with(backgroundSetter);
        netEventHandlers.with(webViewBridge);

        // observer receives the built handler set and is itself handed to requestFlow.
        Observer observer = new Observer(
                component.contextFactory,
                netEventHandlers.build(),
                dataProvider,
                component.requestTimer);

        // requestFlow is shared: flowRunner wraps it, and adSessionFactory receives the same
        // instance directly.
        RequestFlow requestFlow = new RequestFlow(
                viewProvider,
                component.clockFactory,
                urlBuilder,
                tracker,
                scriptProvider,
                loaderProvider,
                component.preferences,
                schedulerProvider,
                observer,
                stateHolder);

        FlowRunner flowRunner = new FlowRunner(
                component.contextFactory,
                requestFlow,
                gateProvider,
                callbackRouter,
                component.preferences);

        // flowProvider wraps flowRunner. flowSessionProvider and flowStorageProvider both build on
        // it, so it must be assigned before either.
        this.flowProvider = DoubleChecked.singleWithRef(new PageLoader(flowRunner, component.preferences, 4));
        this.flowSessionProvider = DoubleChecked.singleWithRef(new PageProvider(flowProvider, backgroundExecutor, 4));
        // Here (5, 2) counts timingHelper, adSlotProvider, auctionProvider, viewabilityTracker and
        // flowSessionProvider added with with, and clockBridge and eventRouter added with withAll.
        ListBuilder sessionSet = ProviderSet.builder(5, 2);
        sessionSet.with(timingHelper);
        sessionSet.with(adSlotProvider);
        sessionSet.with(auctionProvider);
        sessionSet.withAll(clockBridge);
        sessionSet.withAll(eventRouter);
        sessionSet.with(viewabilityTracker);
        sessionSet.with(flowSessionProvider);
        ProviderSet sessionParts = sessionSet.build();
        // The sessionController accessor reads this provider. It combines environment with the
        // seven session parts.
        this.sessionControllerProvider = DoubleChecked.singleWithRef(new SessionFactory(environment, sessionParts, 3));

        // appInfoSource is used only by rendererHub.
        AppInfoSource appInfoSource = new AppInfoSource(appInfo);
        this.sessionDefaultProvider = DoubleChecked.singleWithRef(Factories.SESSION_DEFAULT);
        this.rendererHubProvider = DoubleChecked.singleWithRef(new RendererHub(adRequestProvider, component.clockFactory, adWrapper, component.renderHost, consentProvider, appInfoSource, sessionDefaultProvider, component.cacheStore, component.formatStore));
        // contextValue, appInfoValue and environmentValue are each used twice: by the recursive
        // renderer and by rendererConfigProvider.
        ContextValue contextValue = new ContextValue(context);
        AppInfoValue appInfoValue = new AppInfoValue(appInfo);
        EnvironmentValue environmentValue = new EnvironmentValue(environment);
        RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(component.settingsHolder, contextValue, appInfoValue, environmentValue, adRequestProvider, inputProvider);
        MapBuilder recursiveMap = ProviderMap.builder(1);
        recursiveMap.with("RecursiveRendererNative", recursiveRenderer);
        ProviderMap recursiveRenderers = recursiveMap.build();
        // Hands this component to the renderer factories below.
        ContextHolder selfHolder = ContextHolder.ofNonNull(this);
        // thirdPartyBinder and rtbBinder share consentProvider and selfHolder but take different
        // third arguments: componentStore versus clockFactory.
        ComponentBinder thirdPartyBinder = new ComponentBinder(consentProvider, selfHolder, component.componentStore, 1);
        NativeRendererFactory thirdPartyRenderer = new NativeRendererFactory(viewProvider, component.rendererCache, component.thirdPartyStore, thirdPartyBinder);
        // rtbRequests draws on vastProvider and vastStore, the same pair playerFactory uses.
        RtbRequestFactory rtbRequests = new RtbRequestFactory(vastProvider, component.vastStore);
        AuctionProvider rtbBinder = new AuctionProvider(consentProvider, selfHolder, component.clockFactory, 1);
        NativeRendererFactory rtbRenderer = new NativeRendererFactory(viewProvider, component.rendererCache, rtbRequests, rtbBinder);
        // Two entries, ThirdPartyRenderer and RtbRendererNative, both NativeRendererFactory
        // instances over viewProvider and rendererCache.
        MapBuilder nativeMap = ProviderMap.builder(2);
        nativeMap.with("ThirdPartyRenderer", thirdPartyRenderer);
        nativeMap.with("RtbRendererNative", rtbRenderer);
        ProviderMap nativeRenderers = nativeMap.build();

        // cheatsheetClient is built from cheatsheetProvider, and firstPartyRenderer takes
        // cheatsheetClient.
        this.cheatsheetProvider = SingleChecked.lazy(new TokenWrapper(component.contextFactory, 1));
        this.cheatsheetClient = SingleChecked.lazy(new EventBus(cheatsheetProvider, component.cacheStore, backgroundExecutor, 2));
        // loadMonitorProvider is read only by firstPartyLoaderProvider.
        this.loadMonitorProvider = DoubleChecked.singleWithRef(new LoadMonitor(
                component.contextFactory,
                component.appState,
                component.versionInfo,
                dataProvider));
        CookieSetter jsonSetter = new CookieSetter(2, component.jsonConfig);
        // firstPartyLoaderProvider must exist before the requester, which takes it. Both must
        // exist before firstPartyRenderer, which takes both.
        this.firstPartyLoaderProvider = DoubleChecked.singleWithRef(new FirstPartyLoader(consentProvider, component.formatStore, loadMonitorProvider, component.clockFactory, component.environmentSink, bridgeProvider, jsonSetter, component.loaderConfig));
        this.firstPartyDefaultProvider = DoubleChecked.singleWithRef(EventFactories.FIRST_PARTY_DEFAULT);
        this.firstPartyRequesterProvider = DoubleChecked.singleWithRef(new FirstPartyRequester(stateHolder, component.componentStore, firstPartyLoaderProvider, consentProvider, component.requestTimer, component.requestLog, component.requestRecorder, component.requestQueue, firstPartyDefaultProvider));
        // The one renderer instance is shared by firstPartyView and firstPartyController, and the
        // controller also holds the view.
        FirstPartyRenderer firstPartyRenderer = new FirstPartyRenderer(
                consentProvider,
                cheatsheetClient,
                component.formatStore,
                component.clockFactory,
                component.environmentSink,
                bridgeProvider,
                stateHolder,
                firstPartyRequesterProvider,
                firstPartyLoaderProvider,
                component.appState,
                component.requestTimer,
                component.requestLog,
                component.requestRecorder,
                component.requestQueue,
                firstPartyDefaultProvider,
                component.loaderConfig);
        FirstPartyView firstPartyView = new FirstPartyView(firstPartyRenderer);
        FirstPartyController firstPartyController = new FirstPartyController(firstPartyRenderer, firstPartyView);
        // The factory takes selfHolder, the controller and the component's first-party config. It
        // is the single entry of firstPartyRenderers.
        FirstPartyRendererFactory firstPartyFactory = new FirstPartyRendererFactory(selfHolder, firstPartyController, AppComponent.getFirstPartyConfig(component), firstPartyDefaultProvider);
        MapBuilder firstPartyMap = ProviderMap.builder(1);
        firstPartyMap.withEntry("FirstPartyRenderer", firstPartyFactory);
        ProviderMap firstPartyRenderers = firstPartyMap.build();
        this.rendererConfigProvider = DoubleChecked.singleWithRef(new RendererConfig(AppComponent.getRendererSettings(component), appInfoValue, environmentValue, contextValue, AppComponent.getRendererJsonConfig(component), adRequestProvider));
        // rendererDirectoryProvider gathers the recursive, native and first-party renderer maps
        // together with rendererConfigProvider and headerProvider.
        this.rendererDirectoryProvider = DoubleChecked.singleWithRef(new RendererDirectory(recursiveRenderers, nativeRenderers, firstPartyRenderers, rendererConfigProvider, headerProvider, 0));
        // adRenderer is a local used only by adSessionFactory.
        AdRenderer adRenderer = new AdRenderer(AppComponent.getContextSource(component), viewProvider, adRequestProvider, sessionControllerProvider, rendererHubProvider, AppComponent.getRenderStore(component), rendererDirectoryProvider, AppComponent.getHttpStore(component), inputProvider, dataProvider);

        StoreBinding storeBinding = new StoreBinding(eventStore, adUnitProvider, 1);
        this.storageProvider = DoubleChecked.singleWithRef(new StorageFacade(rendererFactoryProvider, 1));
        ListBuilder storeSet = ProviderSet.builder(2, 0);
        storeSet.with(storeBinding);
        storeSet.with(storageProvider);
        ProviderSet storeParts = storeSet.build();
        // storeSetProvider wraps the two-entry set of storeBinding and storageProvider.
        this.storeSetProvider = DoubleChecked.singleWithRef(new CookieSetter(3, storeParts));
        // emptyHolder is built from null and passed only to adSessionFactory.
        ContextHolder emptyHolder = ContextHolder.of(null);
        NetworkProbe networkProbe = new NetworkProbe(AppComponent.getContextSource(component));
        // httpExecutor is shared by httpClient and requestExecutor. httpClient in turn feeds
        // networkLoader and requestSigner.
        HttpExecutor httpExecutor = new HttpExecutor(AppComponent.getCookieManager(component));
        HttpClient httpClient = new HttpClient(AppComponent.getContextSource(component), AppComponent.getHttpFactory(component), httpExecutor, AppComponent.getHttpConfig(component), AppComponent.getNetworkState(component));
        NetworkLoader networkLoader = new NetworkLoader(networkProbe, httpClient, AppComponent.getNetworkState(component), AppComponent.getContextSource(component), AppComponent.getClock(component));
        ConsentReader consentReader = new ConsentReader(consentProvider);
        // requestSigner combines consentReader with httpClient, and networkAdapter takes it.
        RequestSigner requestSigner = new RequestSigner(consentReader, httpClient);
        NetworkAdapter networkAdapter = new NetworkAdapter(AppComponent.getContextSource(component), stateHolder, requestSigner, AppComponent.getHttpStore(component), gateProvider, dataProvider);
        // adapters holds a single entry under Network, and adapterLoader pairs it with
        // listenerSet.
        ProviderMapFactoryBuilder adapterMap = ProviderMapFactory.builder();
        adapterMap.with("Network", networkAdapter);
        ProviderMapFactory adapters = adapterMap.build();
        ConsentProvider storeConsent = new ConsentProvider(eventStore, adUnitProvider, 0);
        this.rendererTaskProvider = DoubleChecked.singleWithRef(new RendererTask(rendererFactoryProvider, backgroundExecutor, 0));
        this.offlineStoreProvider = DoubleChecked.singleWithRef(new OfflineStore(AppComponent.getContextSource(component), stateHolder, AppComponent.getClock(component), AppComponent.getPreferences(component), AppComponent.getOfflineConfig(component), AppComponent.getNetworkState(component)));
        this.offlineConsentProvider = DoubleChecked.singleWithRef(new ConsentProvider(adSource, offlineStoreProvider, 1));
        this.impressionTaskProvider = DoubleChecked.singleWithRef(new ImpressionTask(clickRecorder, backgroundExecutor, impressionProvider, 0));
        SdkListener sdkListener = new SdkListener(sdkSource, pageProvider);
        EnvironmentListener environmentSetListener = new EnvironmentListener(environment, 1);
        TokenProvider eventMapTokens = new TokenProvider(eventMapProvider, backgroundExecutor, 3);
        EventValidator eventValidator = new EventValidator(AppComponent.getContextSource(component), AppComponent.getEventConfig(component));
        this.eventValidatorProvider = DoubleChecked.singleWithRef(new TokenProvider(eventValidator, backgroundExecutor, 4));
        // Here (6, 2) counts storeConsent, the rendererTask, offlineConsent and impressionTask
        // providers, eventMapTokens and eventValidatorProvider added with with, and sdkListener
        // and environmentSetListener added with withAll.
        ListBuilder listenerBuilder = ProviderSet.builder(6, 2);
        listenerBuilder.with(storeConsent);
        listenerBuilder.with(rendererTaskProvider);
        listenerBuilder.with(offlineConsentProvider);
        listenerBuilder.with(impressionTaskProvider);
        listenerBuilder.withAll(sdkListener);
        listenerBuilder.withAll(environmentSetListener);
        listenerBuilder.with(eventMapTokens);
        listenerBuilder.with(eventValidatorProvider);
        ProviderSet listeners = listenerBuilder.build();
        // listenerSet is shared by adapterLoader and dispatchPipeline.
        ListenerSet listenerSet = new ListenerSet(listeners);
        AdapterLoader adapterLoader = new AdapterLoader(adapters, listenerSet);
        HttpWorker httpWorker = new HttpWorker(AppComponent.getContextSource(component), AppComponent.getHttpStore(component));
        WorkerAdapter workerAdapter = new WorkerAdapter(httpWorker);
        WorkerScheduler workerScheduler = new WorkerScheduler(workerAdapter, viewProvider);
        FetchWorker fetchWorker = new FetchWorker(AppComponent.getContextSource(component), AppComponent.getHttpStore(component));
        RequestExecutor requestExecutor = new RequestExecutor(AppComponent.getContextSource(component), AppComponent.getPackageInfo(component), AppComponent.getProcessInfo(component), httpExecutor);
        // fetchPipeline joins fetchWorker and requestExecutor, and is read only by
        // dispatchPipeline.
        FetchPipeline fetchPipeline = new FetchPipeline(fetchWorker, requestExecutor);
        DispatchPipeline dispatchPipeline = new DispatchPipeline(listenerSet, fetchPipeline, viewProvider, stateHolder, AppComponent.getClock(component), AppComponent.getNetworkState(component), dataProvider, AppComponent.getContextSource(component));
        // The thirteen arguments close the graph, so every one of them must already be built here.
        // The adSession accessor returns what this provider yields.
        this.adSessionProvider = DoubleChecked.singleWithRef(new AdSessionFactory(adLoaderFactory, stateHolder, viewProvider, jsBridge, adRenderer, storeSetProvider, emptyHolder, networkLoader, requestFlow, adapterLoader, inputProvider, workerScheduler, dispatchPipeline));

        // From here the final fields repeat a few shapes: (sdkSource, pageProvider), (eventStore,
        // adUnitProvider, n), (rendererFactoryProvider, backgroundExecutor, n), and environment
        // paired with an integer. Where that integer goes varies by class:
        // EnvironmentListener(environment, 0) but EnvironmentBinding(0, environment). Check each
        // constructor's order when editing.
        this.sdkScript = new ScriptProvider(sdkSource, pageProvider);
        this.environmentListener = new EnvironmentListener(environment, 0);
        this.storeReader = new StoreReader(eventStore, adUnitProvider, 1);
        this.sdkBinding = new SdkBinding(sdkSource, pageProvider, 1);
        this.environmentBinding = new EnvironmentBinding(0, environment);
        this.appInfoHolder = new AppInfoHolder(appInfo);
        this.storeSession = new SessionFactory(eventStore, adUnitProvider, 1);
        this.touchProvider = DoubleChecked.singleWithRef(new TouchHandler(rendererFactoryProvider, backgroundExecutor, 3));
        this.sdkReportSender = new ReportSender(sdkSource, pageProvider);
        this.environmentHandler = new EnvironmentHandler(1, environment);
        this.storeWriter = new StoreWriter(eventStore, adUnitProvider, 1);
        this.rendererPageProvider = DoubleChecked.singleWithRef(new PageProvider(rendererFactoryProvider, backgroundExecutor, 2));
        this.sdkQueue = new QueueProvider(sdkSource, pageProvider);
        this.environmentObserver = new EnvironmentObserver(1, environment);
        this.environmentWatcher = new EnvironmentWatcher(1, environment);
        this.flagHolder = new FlagHolder(1);
        this.environmentCallback = new EnvironmentCallback(environment, 1);
        this.storeInputProvider = DoubleChecked.singleWithRef(new InputProvider(eventStore, adUnitProvider, 1));
        this.rendererCacheProvider = DoubleChecked.singleWithRef(new CacheProvider(rendererFactoryProvider, backgroundExecutor, 2));
        this.impressionFormatProvider = DoubleChecked.singleWithRef(new FormatProvider(clickRecorder, backgroundExecutor, impressionProvider, 1));
        this.sdkPageStore = new PageStoreProvider(sdkSource, pageProvider);
        this.environmentSetter = new CookieSetter(10, environment);
        this.environmentSink = new EnvironmentSink(0, environment);
        // flowStorageProvider builds on flowProvider, assigned earlier.
        this.flowStorageProvider = DoubleChecked.singleWithRef(new StorageFacade(flowProvider, 2));
        ImpressionProvider sdkImpressions = new ImpressionProvider(sdkSource, pageProvider);
        EnvironmentSink secondarySink = new EnvironmentSink(1, environment);
        // Here (0, 2) means both sdkImpressions and secondarySink are added with withAll.
        ListBuilder sdkBridgeSet = ProviderSet.builder(0, 2);
        sdkBridgeSet.withAll(sdkImpressions);
        sdkBridgeSet.withAll(secondarySink);
        ProviderSet sdkBridgeParts = sdkBridgeSet.build();
        this.sdkBridgeProvider = DoubleChecked.singleWithRef(new BridgeFactory(sdkBridgeParts, 1));
        this.defaultEnvironmentCallback = new EnvironmentCallback(environment, 0);
        this.defaultHandler = new DefaultHandler();
        this.environmentMonitor = new EnvironmentMonitor(2, environment);
        this.environmentReporter = new EnvironmentReporter(environment);
        this.environmentTracker = new EnvironmentTracker(3, environment);
        this.eventMapLoader = new LoaderProvider(eventMapProvider, backgroundExecutor, 2);
        this.environmentLogger = new EnvironmentLogger(2, environment);
        EnvironmentEvent environmentEvent = new EnvironmentEvent(0, environment);
        // Here (0, 1) means environmentEvent is the only entry, added with withAll.
        ListBuilder eventSet = ProviderSet.builder(0, 1);
        eventSet.withAll(environmentEvent);
        ProviderSet eventParts = eventSet.build();
        // Last assignment. Every final field is set by this point, which the compiler checks.
        this.environmentEventProvider = DoubleChecked.singleWithRef(new EventDispatcher(eventParts, 1));
    }

    @Override
    public final AdSession adSession() {
        // Casts whatever adSessionProvider yields to AdSession; a value of another type throws
        // ClassCastException here.
        return (AdSession) adSessionProvider.get();
    }

    @Override
    public final SessionController sessionController() {
        // Casts the value from sessionControllerProvider to SessionController; a value of another
        // type throws ClassCastException.
        return (SessionController) sessionControllerProvider.get();
    }

    @Override
    public final ViewComponent createViewComponent(AdConfiguration configuration, Client client, ViewOptions options) {
        // Each call builds a new ViewComponent and passes the app-wide component plus selfRef, the
        // reference to this instance.
        return new ViewComponent(component, selfRef, configuration, client, options);
    }

    @Override
    public final NativeComponent createNativeComponent(AdConfiguration configuration, Client client, NativeOptions options) {
        // Each call builds a new NativeComponent from the same two parents as createViewComponent,
        // with NativeOptions in place of ViewOptions.
        return new NativeComponent(component, selfRef, configuration, client, options);
    }
}
