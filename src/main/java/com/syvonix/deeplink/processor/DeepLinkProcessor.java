/*
 * Annotation processor that turns each @DeepLink-marked Activity class, IDeepLinkService class or
 * method into JavaPoet-written lookup tables. process first runs generateRouteClass, which
 * classifies each element into a DeepLinkBean and, through routeGroup, files it in modulesMap
 * under its module. generateModuleTable then writes one DeepLink_Module_<module> class per module,
 * whose loadInto puts every bean into a map keyed by page id, and it records each module's class
 * name in mRootMap. generateRootTable finally writes one Deeplink_Root_ class whose loadInto maps
 * each module name to its module class, so a caller finds a module's table first and then the page
 * inside it.
 */
package com.syvonix.deeplink.processor;

import com.syvonix.deeplink.annotation.DeepLink;
import com.syvonix.deeplink.annotation.DeepLinkBean;
import com.google.auto.service.AutoService;
import com.squareup.javapoet.ClassName;
import com.squareup.javapoet.JavaFile;
import com.squareup.javapoet.MethodSpec;
import com.squareup.javapoet.ParameterSpec;
import com.squareup.javapoet.ParameterizedTypeName;
import com.squareup.javapoet.TypeSpec;
import com.squareup.javapoet.WildcardTypeName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;

@AutoService(Processor.class)
@SupportedAnnotationTypes({"com.syvonix.deeplink.annotation.DeepLink"})
public class DeepLinkProcessor extends BaseProcessor {

    // Beans grouped by module name. Each list holds at least one bean, because routeGroup creates
    // a list only when it adds a bean to it. generateRouteClass fills the map and
    // generateModuleTable reads it.
    private HashMap<String, ArrayList<DeepLinkBean>> modulesMap = new HashMap<>();

    // Maps each module name to the simple name of its module class. It is a TreeMap, so the root
    // table's put statements come out sorted by module, e.g. "home" before "kyc".
    private Map<String, String> mRootMap = new TreeMap<>();

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        deepLinkLog.info(">>> DeepLinkProcessor init. <<<");
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        // On a round with no @DeepLink elements the set is empty, so nothing is written and false
        // leaves the annotation unclaimed.
        if (null != annotations && !annotations.isEmpty()) {
            // all elements annotated with @DeepLink
            Set<? extends Element> routeElements = roundEnv.getElementsAnnotatedWith(DeepLink.class) ;

            // The order is required: generateRouteClass fills modulesMap, generateModuleTable
            // reads it and fills mRootMap, and generateRootTable reads mRootMap. In another order
            // the tables would be written empty.
            generateRouteClass(routeElements);
            for (Element element : routeElements) {
                deepLinkLog.info("RouterProcessor : routeElements: " + element.toString());
            }
            generateModuleTable();
            generateRootTable();
            return true;
        }
        deepLinkLog.info("RouterProcessor : If no annotation is detected, exit directly. mModuleName : " + moduleName);

        return false;
    }


    private final String MODULE_INTERFACE = "com.syvonix.deeplink.template.IModule";
    // Writes one class per module, in package com.syvonix.deeplink.module, that implements
    // IModule. Its loadInto has one atlas.put per bean, in list order. For example, module "scan"
    // with two beans gives DeepLink_Module_scan with two puts. Equal page ids within a module
    // produce repeated puts, and the later one wins when loadInto runs.
    private void generateModuleTable() {

        // getTypeElement returns null when IModule cannot be resolved at compile time, so the
        // interface must be on the processor's compile path.
        TypeElement iModule = elementUtils.getTypeElement(MODULE_INTERFACE);
        deepLinkLog.info("RouterProcessor  Print the full class name of the class node " + MODULE_INTERFACE + "  : " + iModule.getQualifiedName());
        // Map<String, DeepLinkBean>
        ParameterizedTypeName inputMapTypeOfModule = ParameterizedTypeName.get(ClassName.get(Map.class),
                ClassName.get(String.class),
                ClassName.get(DeepLinkBean.class));

        // atlas 参数
        ParameterSpec modulesTable = ParameterSpec.builder(inputMapTypeOfModule, "atlas").build();

        for (Map.Entry<String, ArrayList<DeepLinkBean>> entry : modulesMap.entrySet()) {
            // public void loadInto(Map<String, DeepLinkBean> atlas)
            MethodSpec.Builder methodBuilder = MethodSpec.methodBuilder("loadInto")
                    .addModifiers(Modifier.PUBLIC).addAnnotation(Override.class).addParameter(modulesTable);

            // atlas.put(.....)
            String module = "";
            for (DeepLinkBean bean:entry.getValue()){
                module = bean.getModule();
                Element element = bean.getElement();
                ClassName className;
                // For a method, the registered class is the enclosing type, and the method's
                // simple name is passed as a string after the class literal. This emits a longer
                // constructor call than the class branch below.
                if(element.getKind() == ElementKind.METHOD) {
                    ExecutableElement executableElement = (ExecutableElement)element;
                    TypeElement typeElement = (TypeElement)element.getEnclosingElement();
                    String key = bean.getPageId();
                    // @DeepLink on a method: register the enclosing class and the method name
                    ClassName duClassName = ClassName.get(DeepLinkBean.class);
                    ClassName duType = ClassName.get(DeepLinkBean.Type.class);
                    className = ClassName.get(typeElement);
                    String usecase = executableElement.getSimpleName().toString();
                    // JavaPoet's $T emits an imported type name, $L writes the enum constant name
                    // as is, and $S writes a quoted string literal.
                    methodBuilder.addStatement(
                        "atlas.put($S, new $T($T.$L, $S, $T.class, $S, $S, $S))",
                            key, // key
                            duClassName, // DeepLinkBean
                        duType, // DeepLinkBean.Type
                            DeepLinkBean.Type.METHOD,
                            "null",
                            className, //className
                            usecase,
                            bean.getModule(),
                            bean.getPageId()
                    );
                } else {
                    // Covers both ACTIVITY and SERVICE beans and takes the type from the bean. The
                    // cast holds because generateRouteClass gives these types only to CLASS
                    // elements.
                    methodBuilder.addStatement(
                        "atlas.put($S, new $T($T.$L, $T.class, $S, $S))",
                            bean.getPageId(), // key
                            ClassName.get(DeepLinkBean.class), // DeepLinkBean
                        ClassName.get(DeepLinkBean.Type.class), // DeepLinkBean.Type
                            bean.getType(), //type
                            ClassName.get((TypeElement) bean.getElement()), //className
                            bean.getModule(),
                            bean.getPageId()
                    );
                }
            }

            // For example, module "payment" gives DeepLink_Module_payment. generateRootTable
            // rebuilds this package and name from mRootMap, so both must stay in sync.
            String moduleName = "DeepLink_Module_" +  module;
            deepLinkLog.info("RouterProcessor create class  "+  moduleName +"  "+ iModule +" " );
            JavaFile javaFile = JavaFile.builder("com.syvonix.deeplink.module",
                    TypeSpec.classBuilder(moduleName)
                            .addSuperinterface(ClassName.get(iModule))
                            .addModifiers(Modifier.PUBLIC)
                            .addMethod(methodBuilder.build())
                            .build()
            ).build();
            // A failed write is logged, not rethrown. The loop goes on, and this module is still
            // added to mRootMap below.
            try {
                deepLinkLog.info("Write out the Java source files : " + moduleName);
                javaFile.writeTo(mFiler);
            } catch (IOException e) {
                e.printStackTrace();
                deepLinkLog.info("Exception in output file" + e.getMessage());
            } finally {
                deepLinkLog.info("output file complete");
            }

            // mRootMap: key: module   value: DeepLink_Module_<module>
            mRootMap.put(module, moduleName);
        }
    }

    // Writes a single class Deeplink_Root_<moduleName> in com.syvonix.deeplink that implements
    // IDeepLinkMap. Its loadInto fills routes with one module-to-class entry per mRootMap key. For
    // example, modules "home" and "scan" give routes.put("home", DeepLink_Module_home.class) and
    // routes.put("scan", DeepLink_Module_scan.class).
    private void generateRootTable() {
        TypeElement iModule = elementUtils.getTypeElement(MODULE_INTERFACE);
        TypeElement iRouteRoot = elementUtils.getTypeElement("com.syvonix.deeplink.template.IDeepLinkMap");
        // (Map<String, Class<? extends IModule>> routes)

        // 方法的参数
        ParameterSpec groupSpec = ParameterSpec.builder(
                ParameterizedTypeName.get(
                        ClassName.get(Map.class),
                        ClassName.get(String.class),
                        ParameterizedTypeName.get(
                                ClassName.get(Class.class),
                                WildcardTypeName.subtypeOf(ClassName.get(iModule))
                        )
                ),
                "routes").build();

        MethodSpec.Builder methodBuilder = MethodSpec.methodBuilder("loadInto")
                .addAnnotation(Override.class)
                .addModifiers(Modifier.PUBLIC)
                .addParameter(groupSpec);

        for (Map.Entry<String, String> entry : mRootMap.entrySet()) {
            // Refers to each module class by package and simple name rather than by element, using
            // the same package that generateModuleTable writes to.
            methodBuilder.addStatement("routes.put($S, $T.class)",
                    entry.getKey(),
                    ClassName.get("com.syvonix.deeplink.module", entry.getValue()));
        }

        // The suffix is the inherited moduleName field, which process also logs, not a key of
        // mRootMap.
        String className = "Deeplink_Root_" + moduleName;
        // 生成这样的java文件  Deeplink_Root_<moduleName>
        JavaFile javaFile = JavaFile.builder("com.syvonix.deeplink",
                TypeSpec.classBuilder(className)
                        .addSuperinterface(ClassName.get(iRouteRoot))
                        .addModifiers(Modifier.PUBLIC)
                        .addMethod(methodBuilder.build())
                        .build()
        ).build();
        // Unlike the module tables, a failure here is only printed to the stack trace, without a
        // log line.
        try {
            javaFile.writeTo(mFiler);
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    // Classifies each annotated element and files the resulting bean by module. The checks run in
    // order, so a class that is both an Activity and an IDeepLinkService becomes ACTIVITY. Any
    // method becomes METHOD. Any other element, such as an annotated interface or field, stops the
    // processor with an exception.
    private void generateRouteClass(Set<? extends Element> routeElements) {

        TypeElement activityType = elementUtils.getTypeElement("android.app.Activity");
        TypeElement iRouteService = elementUtils.getTypeElement("com.syvonix.deeplink.template.IDeepLinkService");
        deepLinkLog.info("RouterProcessor   TypeElement iRouteRoot " + iRouteService.getQualifiedName());

        for (Element element : routeElements) {
            DeepLink deepLink = element.getAnnotation(DeepLink.class);
            DeepLinkBean deepLinkBean;
            if (element.getKind() == ElementKind.CLASS && types.isSubtype(element.asType(), activityType.asType())) {
                // pageId and usecase are trimmed, so " tabbar " and "tabbar" produce the same
                // table key.
                deepLinkBean = new DeepLinkBean(DeepLinkBean.Type.ACTIVITY, element,deepLink.getClass(), deepLink.pageId().trim(),  deepLink.usecase().trim());
                deepLinkLog.info("RouterProcessor generateRouteClass  CLASS" + deepLink.usecase());
            } else if (element.getKind() == ElementKind.CLASS && types.isSubtype(element.asType(), iRouteService.asType())) {
                deepLinkBean = new DeepLinkBean(DeepLinkBean.Type.SERVICE,element, deepLink.getClass(), deepLink.pageId().trim(), deepLink.usecase().trim());
                deepLinkLog.info("RouterProcessor generateRouteClass  IService" + deepLink.usecase());
            } else if (element.getKind() == ElementKind.METHOD) {
                deepLinkBean = new DeepLinkBean(DeepLinkBean.Type.METHOD,element, deepLink.getClass(), deepLink.pageId().trim(), deepLink.usecase().trim());
                deepLinkLog.info("RouterProcessor generateRouteClass  METHOD" + deepLink.usecase());
            } else {
                // The exception propagates out of process, so a misplaced annotation fails the
                // compilation instead of being skipped.
                throw new RuntimeException("@Route Annotation node type error");
            }
            deepLinkLog.info("RouterProcessor print routing information : " + deepLinkBean.toString());
            routeGroup(deepLinkBean);
        }
    }

    // Appends the bean to its module's list and creates the list on first use. Within a module,
    // beans keep the order in which generateRouteClass saw them, and that order sets the order of
    // the puts in the written table.
    private void routeGroup(DeepLinkBean deepLinkBean) {

        ArrayList<DeepLinkBean> beans = modulesMap.get(deepLinkBean.getModule());
        if (null == beans) {
            ArrayList<DeepLinkBean> deepLinkBeanArrayList = new ArrayList<>();
            deepLinkBeanArrayList.add(deepLinkBean);
            modulesMap.put(deepLinkBean.getModule(), deepLinkBeanArrayList);
        } else {
            beans.add(deepLinkBean);
            deepLinkLog.info("RouterProcessor Process routing information packets : " + deepLinkBean.toString());

        }

    }
}
