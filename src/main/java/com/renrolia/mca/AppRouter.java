/*
 * Keeps one process-wide registry of routers, so code can find a live wireframe by its class and
 * capture the execution state of every router as one string. Routers register through addRouter,
 * which BaseRouter.configureRouter calls. getInstance is synchronized, so the lazy creation runs
 * at most once even with concurrent callers.
 */
package com.renrolia.mca;

import com.renrolia.mca.interfaces.DependenciesInterface;
import com.renrolia.mca.interfaces.RouterInterface;

import java.util.ArrayList;
import java.util.List;

public class AppRouter {

    private static AppRouter theInstance;
    
    private List<RouterInterface> routers;

    private AppRouter(){
        this.routers = new ArrayList<>();
    }

    public static synchronized AppRouter getInstance() {
        if (theInstance == null) {
            theInstance = new AppRouter();
        }
        return theInstance;
    }

    /**
     * Searches routers in registration order, then each router's modules, and returns the first
     * presenter's wireframe whose runtime class equals clazz exactly, so a subclass does not
     * match. Returns null when nothing matches.
     */
    public BaseWireframe getWireframe(Class clazz){
        for (RouterInterface router : routers) {
            for (DependenciesInterface module : router.getModules()) {
                if(module.getPresenter() != null &&
                        module.getPresenter().getWireframe() != null &&
                        module.getPresenter().getWireframe().getClass().equals(clazz))
                    return module.getPresenter().getWireframe();
            }
        }
        return null;
    }

    public void addRouter(RouterInterface router){
        this.routers.add(router);
    }

    /**
     * Each router adds its class name, its own state and an "@". For example, router com.x.R with
     * modules A then B running gives "com.x.R#A#B@". With no routers this returns null, not "".
     */
    public String getCurrentState(){
        if(routers != null && routers.size() > 0){
            String appState = "";
            for (RouterInterface router : routers) {
                appState += router.getClass().getName();
                appState += router.getCurrentState();
                appState += "@";
            }
            return appState;
        }
        return null;
    }
}
