// Compile-only stand-in for the ads SDK's object graph.
package app.ads;

class AppComponent {
    Object activityTracker;

    Object adCache;

    Object adConfig;

    Object adLoaderInstance;

    Object adSettings;

    Object appInfo;

    Object appInfoFactory;

    Object appState;

    Object auctionConfig;

    Object authSource;

    Object bannerSource;

    Object browserSettings;

    Object browserSource;

    Object cacheStore;

    Object callbackSource;

    Object callbackStore;

    Object clockFactory;

    Object componentStore;

    Object configSource;

    Object configStore;

    Object consentSource;

    Object context;

    Object contextFactory;

    Object cookieSource;

    Object dataSource;

    Object deviceSource;

    Object environmentSink;

    Object eventBus;

    Object eventChain;

    Object eventLog;

    Object executor;

    Object executorSource;

    Object extraHandler;

    Object factorySettings;

    Object formatStore;

    Object geoLogger;

    Object geoStore;

    Object httpClient;

    Object indexSettings;

    Object inspectorSource;

    Object instanceProvider;

    Object jsonConfig;

    Object linkStore;

    Object listeners;

    Object loadHandler;

    Object loaderConfig;

    Object logger;

    Object measurementFactory;

    Object measurementSettings;

    Object metricsSource;

    Object network;

    Object networkSource;

    Object options;

    Object optionsStore;

    Object pageStore;

    Object parserConfig;

    Object playerLogger;

    Object playerStore;

    Object preferences;

    Object preferencesFactory;

    Object queueSource;

    Object queueStore;

    Object renderHost;

    Object rendererCache;

    Object requestContext;

    Object requestData;

    Object requestIds;

    Object requestLog;

    Object requestQueue;

    Object requestRecorder;

    Object requestSource;

    Object requestTimer;

    Object screenInfo;

    Object sdkInfo;

    Object sessionSource;

    Object settingsHolder;

    Object settingsSource;

    Object storageSource;

    Object taskRunner;

    Object thirdPartyStore;

    Object timeSource;

    Object trackingSource;

    Object userAgentSource;

    Object vastStore;

    Object versionInfo;

    Object viewConfig;

    Object watcher;

    Object webViewSource;

    static Object adapterInstanceOf(Object a) {
        return null;
    }

    static Object adapterSourceOf(Object a) {
        return null;
    }

    static Object adaptersOf(Object a) {
        return null;
    }

    static Object adsOf(Object a) {
        return null;
    }

    static Object appInfoOf(Object a) {
        return null;
    }

    static Object baseSignalOf(Object a) {
        return null;
    }

    static Object bindingsOf(Object a) {
        return null;
    }

    static Object browserOf(Object a) {
        return null;
    }

    static Object bundleOf(Object a) {
        return null;
    }

    static Object cachesOf(Object a) {
        return null;
    }

    static Object configOf(Object a) {
        return null;
    }

    static Object contextFactoryOf(Object a) {
        return null;
    }

    static Object contextOf(Object a) {
        return null;
    }

    static Object counterSourceOf(Object a) {
        return null;
    }

    static Object customOf(Object a) {
        return null;
    }

    static Object delegatesOf(Object a) {
        return null;
    }

    static Object dispatchSourceOf(Object a) {
        return null;
    }

    static Object displayInfoOf(Object a) {
        return null;
    }

    static Object eventSourceOf(Object a) {
        return null;
    }

    static Object exchangeOf(Object a) {
        return null;
    }

    static Object executorSourceOf(Object a) {
        return null;
    }

    static Object extraSignalOf(Object a) {
        return null;
    }

    static Object extrasOf(Object a) {
        return null;
    }

    static Object featuresOf(Object a) {
        return null;
    }

    static Object fetcherSourceOf(Object a) {
        return null;
    }

    static Object geoOf(Object a) {
        return null;
    }

    static Object gestureSourceOf(Object a) {
        return null;
    }

    static Object getClock(Object a) {
        return null;
    }

    static Object getContextSource(Object a) {
        return null;
    }

    static Object getCookieManager(Object a) {
        return null;
    }

    static Object getEventConfig(Object a) {
        return null;
    }

    static Object getFirstPartyConfig(Object a) {
        return null;
    }

    static Object getHttpConfig(Object a) {
        return null;
    }

    static Object getHttpFactory(Object a) {
        return null;
    }

    static Object getHttpStore(Object a) {
        return null;
    }

    static Object getNetworkState(Object a) {
        return null;
    }

    static Object getOfflineConfig(Object a) {
        return null;
    }

    static Object getPackageInfo(Object a) {
        return null;
    }

    static Object getPreferences(Object a) {
        return null;
    }

    static Object getProcessInfo(Object a) {
        return null;
    }

    static Object getRenderStore(Object a) {
        return null;
    }

    static Object getRendererJsonConfig(Object a) {
        return null;
    }

    static Object getRendererSettings(Object a) {
        return null;
    }

    static Object hardwareInfoOf(Object a) {
        return null;
    }

    static Object hardwareSettingsOf(Object a) {
        return null;
    }

    static Object hardwareStateOf(Object a) {
        return null;
    }

    static Object identityOf(Object a) {
        return null;
    }

    static Object inspectorOf(Object a) {
        return null;
    }

    static Object instancesOf(Object a) {
        return null;
    }

    static Object jobsOf(Object a) {
        return null;
    }

    static Object loaderConfigOf(Object a) {
        return null;
    }

    static Object loaderInputOf(Object a) {
        return null;
    }

    static Object loaderOptionsOf(Object a) {
        return null;
    }

    static Object loaderSourceOf(Object a) {
        return null;
    }

    static Object measurementOf(Object a) {
        return null;
    }

    static Object mediationSourceOf(Object a) {
        return null;
    }

    static Object metricsOf(Object a) {
        return null;
    }

    static Object modelSourceOf(Object a) {
        return null;
    }

    static Object monitorOf(Object a) {
        return null;
    }

    static Object networkSourceOf(Object a) {
        return null;
    }

    static Object networkStateSourceOf(Object a) {
        return null;
    }

    static Object nextPageSourceOf(Object a) {
        return null;
    }

    static Object noticesOf(Object a) {
        return null;
    }

    static Object pageStateOf(Object a) {
        return null;
    }

    static Object platformOf(Object a) {
        return null;
    }

    static Object policiesOf(Object a) {
        return null;
    }

    static Object preferencesOf(Object a) {
        return null;
    }

    static Object renderContextSourceOf(Object a) {
        return null;
    }

    static Object renderModeOf(Object a) {
        return null;
    }

    static Object rendererOf(Object a) {
        return null;
    }

    static Object retrySourceOf(Object a) {
        return null;
    }

    static Object routesOf(Object a) {
        return null;
    }

    static Object rtbConfigOf(Object a) {
        return null;
    }

    static Object runnerOf(Object a) {
        return null;
    }

    static Object sessionsOf(Object a) {
        return null;
    }

    static Object signalSetSourceOf(Object a) {
        return null;
    }

    static Object statsOf(Object a) {
        return null;
    }

    static Object storesOf(Object a) {
        return null;
    }

    static Object taskFactoryOf(Object a) {
        return null;
    }

    static Object thirdPartyConfigOf(Object a) {
        return null;
    }

    static Object thirdPartySourceOf(Object a) {
        return null;
    }

    static Object threadsOf(Object a) {
        return null;
    }

    static Object transportOf(Object a) {
        return null;
    }

    static Object versionOf(Object a) {
        return null;
    }

    static Object viewFactoryOf(Object a) {
        return null;
    }

    static Object viewSourceOf(Object a) {
        return null;
    }

    static Object webFactoryOf(Object a) {
        return null;
    }

    static CookieStore cookieStoreOf(Object a) {
        return null;
    }
}
