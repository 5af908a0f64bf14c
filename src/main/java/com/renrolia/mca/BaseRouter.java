/*
 * Drives navigation through one flow of modules. modules lists the candidates in order,
 * currentModule is the module being shown or about to be shown, and modulesInExecution stacks the
 * launched modules for back navigation. Each present method picks a module, either the next in the
 * list or one chosen by class. It builds an Intent for that module's activity, wires the module's
 * dependencies, starts the activity and pushes the module. configureRouter must run before modules
 * are added, because it replaces the list.
 */
package com.renrolia.mca;

import android.app.Activity;
import android.content.Intent;

import com.renrolia.mca.interfaces.DependenciesInterface;
import com.renrolia.mca.interfaces.RouterInterface;
import com.renrolia.mca.interfaces.RouterListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class BaseRouter implements RouterInterface{

    protected List<DependenciesInterface> modules = new ArrayList<>();
    private DependenciesInterface currentModule = null;
    private Activity activity;
    private RouterListener listener;

    private Stack<DependenciesInterface> modulesInExecution = new Stack<>();

    /**
     * Resets all navigation state and registers this router with AppRouter. AppRouter appends on
     * every call, so calling this twice registers the router twice.
     */
    public void configureRouter(Activity activity){
        this.activity = activity;
        this.currentModule = null;
        this.modules = new ArrayList<>();
        this.modulesInExecution = new Stack<>();
        AppRouter.getInstance().addRouter(this);
    }

    public void presentNextModuleAsRoot(){
        presentNextModuleAsRoot(null);
    }

    public void presentNextModuleAsRoot(Map<String,Object> inputMap){
        launchModuleAsRoot(getNextModuleIntent(),inputMap);
    }

    public void presentNextModule(){
        presentNextModule(null);
    }

    /**
     * Presents next module in module list
     **/
    public void presentNextModule(Map<String,Object> inputMap){ 
        launchModule(getNextModuleIntent(),inputMap);
    }

    public void presentModuleByDependencyAsRoot(Class dependency){
        presentModuleByDependencyAsRoot(dependency, null);
    }

    public void presentModuleByDependencyAsRoot(Class dependency, Map<String, Object> inputMap){
        launchModuleAsRoot(getModuleIntentByDependency(dependency),inputMap);
    }

    /**
     * Presents the module specified by dependency
     **/
    public void presentModuleByDependency(Class dependency){
        presentModuleByDependency(dependency, null);
    }

    /**
     * Presents the module specified by dependency
     **/
    public void presentModuleByDependency(Class dependency, Map<String, Object> inputMap){
        launchModule(getModuleIntentByDependency(dependency),inputMap);
    }

    public void configureCurrentActivity(BaseActivity activity){
        if(this.currentModule != null) {
            this.currentModule.configureCurrentActivity(activity);
            this.currentModule.configureContext(activity);
        }
    }

    /**
     * Notifies the listener first. It then walks the modules from last to first and destroys the
     * view of the current module and of every module listed before it. For example, with [A,B,C]
     * and B current: C is skipped, then B and A are destroyed.
     */
    public void routerHasFinished(Map<String, Object> outputMap){
        if(this.listener != null){
            this.listener.routerHasFinished(outputMap);
        }
        //Destroy all the views in the stack presented by the router
        boolean startDeleting = false;
        for (int i = modules.size() - 1; i >= 0 ; i--) {
            //find current dep. and delete it and all dependencies under it.
            if(currentModule != null){
                if (currentModule.equals(modules.get(i))){
                    startDeleting = true;
                }
                if(startDeleting)
                    modules.get(i).getPresenter().getUserInterface().destroy();
            }
        }
        this.currentModule = null;
    }

    public void setListener(RouterListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the top module and makes the next one down current. It then finishes the router's
     * activity unless that activity is already finishing. If no module remains, the whole router
     * finishes with a null output.
     */
    public void backPressed(){
        modulesInExecution.pop();
        if(!modulesInExecution.empty()){
            currentModule = modulesInExecution.peek();
        }else{
            currentModule = null;
        }
        if (!activity.isFinishing())
            activity.finish();
        if(currentModule == null){
            this.routerHasFinished(null);
        }
    }

    /**
     * With nothing current, picks the first module. Otherwise it picks the one after the current
     * module in the list; for [A,B,C] with A current, this gives B. If the current module is not
     * in the list, currentModule stays as it was.
     */
    private Intent getNextModuleIntent(){ 
        if(currentModule != null){   // when currentModule is null, take the first item on the modules list
            for (int i = 0; i < this.modules.size(); i++) {
                if(currentModule.equals(this.modules.get(i))){
                    currentModule = modules.get(i + 1);
                    break;
                }
            }
        }else{
            currentModule = this.modules.get(0);
        }
        return getIntentFromCurrentModule();
    }

    /**
     * Looks the module up by its exact runtime class and throws IllegalArgumentException when this
     * router does not hold it.
     */
    private Intent getModuleIntentByDependency(Class dependencyClass){
        DependenciesInterface dependency = this.getDependency(dependencyClass);
        if(dependency != null && modules.contains(dependency)){
            this.currentModule = dependency;
        }else{
            throw new IllegalArgumentException("Module does not exist in current router");
        }
        return getIntentFromCurrentModule();
    }


    private void launchModuleAsRoot(Intent intent, Map<String,Object> inputMap){
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the launched activity
        // becomes its root.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        launchModule(intent,inputMap);
    }

    private void launchModule(Intent intent, Map<String,Object> inputMap){
        // Dependencies are built before the activity starts, so the new activity can be attached
        // to the presenter in configureCurrentActivity.
        currentModule.configureDependencies();
        // The cast requires a Serializable map such as HashMap, or else a ClassCastException is
        // thrown. A null map passes the cast.
        intent.putExtra("inputMap", (Serializable) inputMap);
        startActivity(intent);
        modulesInExecution.push(currentModule);
    }

    private Intent getIntentFromCurrentModule(){
        Intent intent = new Intent(activity, currentModule.getActivityClass());
        // The wireframe class travels with the Intent under the "wireframe_class" key.
        intent.putExtra("wireframe_class", currentModule.getWireframeClass());
        return intent;
    }

    private void startActivity(Intent intent){
        activity.startActivity(intent);
    }

    public DependenciesInterface getDependency(Class dependencyClass){
        for (DependenciesInterface dependency : modules
             ) {
            // Matches on the exact runtime class and returns the first match, or null.
            if(dependency.getClass() == dependencyClass) return dependency;
        }
        return null;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity(){
        return this.activity;
    }

    public List<DependenciesInterface> getModules() {
        return modules;
    }

    /**
     * Every module whose fully qualified class name equals moduleClassName becomes current, gets
     * fresh dependencies and is pushed, the same names getCurrentState lists.
     */
    public void addModuleInExecution(String moduleClassName){
        for (DependenciesInterface dependencies : modules) {
            if(dependencies.getClass().getName().equals(moduleClassName)){
                currentModule = dependencies;
                dependencies.configureDependencies();
                modulesInExecution.push(currentModule);
            }
        }
    }

    /**
     * Stack iteration runs from bottom to top, so pushing A then B gives "#A#B"; an empty stack
     * gives "".
     */
    public String getCurrentState(){
        String routerState = "";
        for (DependenciesInterface dependency : this.modulesInExecution) {
            routerState += "#";
            routerState += dependency.getClass().getName();
        }
        return routerState;
    }

}
