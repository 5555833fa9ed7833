/*
 * Builds the Guice injector the servlet container uses to wire the web services. One pipeline
 * provider and one PropBankVerbNet are bound as shared singletons. Every Jersey resource class
 * found under the kul.cs.liir.muse package is bound so that Guice constructs it with those
 * dependencies, and all requests below /service/ are routed through Jersey's Guice container.
 */
package kul.cs.liir.muse.webapp;

import com.google.common.collect.ImmutableMap;
import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Scopes;
import com.google.inject.servlet.GuiceServletContextListener;
import com.google.inject.servlet.ServletModule;
import com.sun.jersey.api.core.PackagesResourceConfig;
import com.sun.jersey.api.core.ResourceConfig;
import com.sun.jersey.guice.spi.container.servlet.GuiceContainer;

import kul.cs.liir.muse.semlink.PropBankVerbNet;
import kul.cs.liir.muse.utils.IAmusePipelineProvider;
import kul.cs.liir.muse.utils.LazyPipelineStorage;

public class Main extends GuiceServletContextListener {

    @Override
    protected Injector getInjector() {
        return Guice.createInjector(new ServletModule() {
            @Override
            protected void configureServlets() {
                super.configureServlets();
                // Singleton scope gives every resource that injects the provider the same
                // LazyPipelineStorage instance.
                bind(IAmusePipelineProvider.class).to(LazyPipelineStorage.class).in(Scopes.SINGLETON);
                bind(PropBankVerbNet.class).in(Scopes.SINGLETON);
                ResourceConfig rc = new PackagesResourceConfig("kul.cs.liir.muse");
                for (Class<?> resource : rc.getClasses()) {
                    bind(resource);
                }

                // Setting FEATURE_FORMATTED to true asks Jersey to indent the XML it writes, such
                // as the amuse-xml responses.
                serve("/service/*").with(GuiceContainer.class, ImmutableMap.of(ResourceConfig.FEATURE_FORMATTED, "true"));
            }
        });
    }
}
