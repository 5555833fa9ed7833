package kul.cs.liir.muse.webapp;

import com.google.common.collect.ImmutableMap;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Scopes;
import com.google.inject.servlet.ServletModule;
import com.sun.jersey.api.core.PackagesResourceConfig;
import com.sun.jersey.api.core.ResourceConfig;
import com.sun.jersey.guice.spi.container.servlet.GuiceContainer;

import kul.cs.liir.muse.semlink.PropBankVerbNet;
import kul.cs.liir.muse.utils.IAmusePipelineProvider;
import kul.cs.liir.muse.utils.LazyPipelineStorage;

public class GuiceInjectorCreator {

    public static ResourceConfig createResourceConfig() {
        return new PackagesResourceConfig(new String[]{
                    "kul.cs.liir.muse",});
    }

    public static Injector createInjector(final ResourceConfig rc) {
        return Guice.createInjector(new ServletModule() {
            @Override
            protected void configureServlets() {
                super.configureServlets();
                // Singleton scope gives every injection point of the interface the same
                // LazyPipelineStorage instance.
                bind(IAmusePipelineProvider.class)
                        .to(LazyPipelineStorage.class)
                        .in(Scopes.SINGLETON);
                bind(PropBankVerbNet.class).in(Scopes.SINGLETON);
                // Binding each scanned resource lets GuiceContainer create them through Guice, so
                // their injected dependencies get filled.
                for (Class<?> resource : rc.getClasses()) {
                    bind(resource);
                }

                // Route service requests through GuiceContainer
                serve("/service/*")
                .with(GuiceContainer.class, ImmutableMap.<String, String>of(PackagesResourceConfig.FEATURE_FORMATTED, "true"));

            }
        });

    }
}
