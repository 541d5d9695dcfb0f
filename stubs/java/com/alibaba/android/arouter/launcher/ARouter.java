// Stand-in for ARouter: finds @Route classes among the app's compiled classes and navigates to them by path.
package com.alibaba.android.arouter.launcher;

import android.app.Application;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.template.ISyringe;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class ARouter {

    private static final ARouter INSTANCE = new ARouter();
    /** Route path to class; filled once per scanned location and kept across init() calls. */
    private static final Map<String, Class<?>> ROUTES = new HashMap<>();
    private static final Set<String> SCANNED_LOCATIONS = new HashSet<>();
    private static Application application;

    private ARouter() {
    }

    /**
     * Registers the @Route classes found where the application class and this class were loaded
     * from. Each call sets the current application; locations already scanned are not read again.
     */
    public static synchronized void init(Application app) {
        // Every call replaces the application, unlike ARouter, which ignores init() once it has
        // been initialised.
        application = app;
        ClassLoader loader = app.getClass().getClassLoader();
        scan(locationOf(app.getClass()), loader);
        scan(locationOf(ARouter.class), loader);
    }

    public static ARouter getInstance() {
        if (application == null) {
            // ARouter throws its own InitException here rather than IllegalStateException.
            throw new IllegalStateException("ARouter.init(Application) has not been called");
        }
        return INSTANCE;
    }

    public Postcard build(String path) {
        Class<?> destination;
        synchronized (ARouter.class) {
            destination = ROUTES.get(path);
        }
        // An empty or unknown path still gives a Postcard, with a null destination for an unknown
        // path; ARouter rejects an empty path with a HandlerException.
        return new Postcard(path, destination, application);
    }

    /**
     * Returns a new instance of a registered route class that implements service, or null when
     * there is none.
     */
    public <T> T navigation(Class<T> service) {
        synchronized (ARouter.class) {
            for (Class<?> route : ROUTES.values()) {
                if (service.isAssignableFrom(route) && !route.isInterface()
                        && !Modifier.isAbstract(route.getModifiers())) {
                    try {
                        // A new instance on every call, unlike ARouter, which creates each
                        // provider once and returns that same instance afterwards.
                        return service.cast(route.getDeclaredConstructor().newInstance());
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create " + route.getName(), e);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Runs the target's generated <Class>$$ARouter$$Autowired injector; does nothing when the
     * target has none.
     */
    public void inject(Object target) {
        Class<?> syringeClass;
        try {
            syringeClass = Class.forName(target.getClass().getName() + "$$ARouter$$Autowired", true,
                    target.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            return;
        }
        ISyringe syringe;
        try {
            syringe = (ISyringe) syringeClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + syringeClass.getName(), e);
        }
        syringe.inject(target);
    }

    private static File locationOf(Class<?> type) {
        try {
            ProtectionDomain domain = type.getProtectionDomain();
            CodeSource source = domain == null ? null : domain.getCodeSource();
            if (source != null && source.getLocation() != null) {
                return toFile(source.getLocation());
            }
        } catch (SecurityException ignored) {
            // fall back to the class file's resource URL below
        }
        ClassLoader loader = type.getClassLoader();
        String resource = type.getName().replace('.', '/') + ".class";
        URL url = loader == null ? null : loader.getResource(resource);
        if (url == null) {
            return null;
        }
        String text = url.toString();
        if (text.startsWith("jar:") && text.contains("!/")) {
            text = text.substring("jar:".length(), text.indexOf("!/"));
        } else if (text.endsWith(resource)) {
            text = text.substring(0, text.length() - resource.length());
        } else {
            return null;
        }
        try {
            return toFile(new URL(text));
        } catch (IOException e) {
            return null;
        }
    }

    private static File toFile(URL url) {
        if (!"file".equals(url.getProtocol())) {
            return null;
        }
        try {
            return new File(url.toURI());
        } catch (URISyntaxException | IllegalArgumentException e) {
            return new File(url.getPath());
        }
    }

    private static void scan(File location, ClassLoader loader) {
        if (location == null || !SCANNED_LOCATIONS.add(location.getAbsolutePath())) {
            return;
        }
        if (location.isDirectory()) {
            scanDirectory(location, "", loader);
        } else if (location.isFile()) {
            try (JarFile jar = new JarFile(location)) {
                Enumeration<JarEntry> entries = jar.entries();
                while (entries.hasMoreElements()) {
                    String name = entries.nextElement().getName();
                    if (name.endsWith(".class")) {
                        register(name.substring(0, name.length() - ".class".length()).replace('/', '.'), loader);
                    }
                }
            } catch (IOException ignored) {
                // not a jar: nothing to scan
            }
        }
    }

    private static void scanDirectory(File directory, String packagePrefix, ClassLoader loader) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                scanDirectory(file, packagePrefix + name + ".", loader);
            } else if (name.endsWith(".class")) {
                register(packagePrefix + name.substring(0, name.length() - ".class".length()), loader);
            }
        }
    }

    private static void register(String className, ClassLoader loader) {
        // Only top-level classes under "com." other than "com.android." and "com.google." can
        // become routes here; ARouter has no such name filter.
        if (!className.startsWith("com.") || className.startsWith("com.android.")
                || className.startsWith("com.google.") || className.indexOf('$') >= 0) {
            return;
        }
        try {
            Class<?> type = Class.forName(className, false, loader);
            Route route = type.getAnnotation(Route.class);
            if (route != null) {
                ROUTES.put(route.path(), type);
            }
        } catch (Throwable ignored) {
            // a class that cannot be loaded here cannot be a route
        }
    }
}
