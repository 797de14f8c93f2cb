package unnamed;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.elrefen.messenger.MessengerApplication;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.inject.Qualifier;
import javax.inject.Singleton;

/**
 * The app-wide graph, owned by MessengerApplication. {@link #plus} gives a screen its component,
 * whose inject(screen) fills each public field of the screen that is still null, looking the
 * field's type up in this order:
 * <ol>
 * <li>a {@code @Provides} method of the screen's modules, then of the app's (with the field's
 * qualifier, if it has one);</li>
 * <li>a public field of a module, or the module itself, of that type;</li>
 * <li>{@code Provider<X>}: a provider that looks X up on each get();</li>
 * <li>a class of the app: made through its {@code @Inject} constructor, else its public no-arg
 * one, with the constructor's parameters looked up the same way.</li>
 * </ol>
 * What is {@code @Singleton} (a provides method or a class) is made once for the whole app, what is
 * {@link ActivityScope} once for each screen (an activity and its fragments). A field
 * of a framework or library type that no module gives is left alone.
 */
public class ComponentBuilder {

    private final Object[] appModules;
    /**
     * Keyed by provides method or class; shared by every component this builder makes.
     */
    private final Map<Object, Object> singletons = new HashMap<>();

    public ComponentBuilder(Object... appModules) {
        this.appModules = appModules;
    }

    public static ComponentBuilder from(Context context) {
        return ((MessengerApplication) context.getApplicationContext()).componentBuilder;
    }

    public <T> ActivityComponent<T> plus(Object... modules) {
        // Screen modules come first, so a screen's provides method wins over the app's for the
        // same type.
        final Object[] all = new Object[modules.length + appModules.length];
        System.arraycopy(modules, 0, all, 0, modules.length);
        System.arraycopy(appModules, 0, all, modules.length, appModules.length);
        // The screen map is picked on each inject; a fragment not yet attached gets a fresh one
        // and shares no screen instances.
        return target -> inject(target, all, screen(target));
    }

    /** The instances of the target's screen's scope: none kept for a target outside a screen. */
    private static Map<Object, Object> screen(Object target) {
        Activity activity = target instanceof Fragment ? ((Fragment) target).getActivity()
                : target instanceof Activity ? (Activity) target : null;
        // Outside a BaseActivity the map is new per call, so ActivityScope gives nothing shared.
        return activity instanceof BaseActivity ? ((BaseActivity) activity).scoped : new HashMap<>();
    }

    private void inject(Object target, Object[] modules, Map<Object, Object> screen) {
        // Walks only through the app's own classes up the hierarchy; framework superclasses are
        // never touched.
        for (Class<?> type = target.getClass(); isOwn(type); type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                // Only public instance fields that are neither final nor primitive are filled.
                if (!Modifier.isPublic(modifiers) || Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                        || field.getType().isPrimitive()) {
                    continue;
                }
                try {
                    // A field already set, by its constructor or an earlier inject, is kept; a
                    // null answer leaves it null.
                    Object value = field.get(target) == null
                            ? get(field.getType(), field.getGenericType(), qualifier(field.getAnnotations()), modules, screen) : null;
                    if (value != null) {
                        field.set(target, value);
                    }
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private Object get(Class<?> type, Type genericType, Annotation qualifier, Object[] modules,
            Map<Object, Object> screen) {
        for (Object module : modules) {
            // The first fitting method wins; getMethods lists public ones, inherited ones
            // included, in no fixed order.
            for (Method method : module.getClass().getMethods()) {
                // A method returning a subtype also serves; qualifiers must match exactly, none
                // with none.
                if (method.isAnnotationPresent(dagger.Provides.class) && type.isAssignableFrom(method.getReturnType())
                        && equal(qualifier, qualifier(method.getAnnotations()))) {
                    return scoped(method, screen, () -> call(method, module, modules, screen));
                }
            }
        }
        // A qualified type comes only from a provides method.
        if (qualifier == null) {
            for (Object module : modules) {
                if (type.isInstance(module)) {
                    return module;
                }
                for (Field field : module.getClass().getFields()) {
                    // The first fitting instance field; its value is returned even if null.
                    if (!Modifier.isStatic(field.getModifiers()) && type.isAssignableFrom(field.getType())) {
                        try {
                            return field.get(module);
                        } catch (IllegalAccessException e) {
                            throw new IllegalStateException(e);
                        }
                    }
                }
            }
        }
        // Provider<X> looks X up on each get, so scoped types still come from their map and others
        // are new each time. A raw Provider gets null.
        if (type == Provider.class && genericType instanceof ParameterizedType) {
            Type provided = ((ParameterizedType) genericType).getActualTypeArguments()[0];
            Class<?> providedClass = (Class<?>) (provided instanceof ParameterizedType
                    ? ((ParameterizedType) provided).getRawType() : provided);
            return (Provider<Object>) () -> get(providedClass, provided, qualifier, modules, screen);
        }
        // Own concrete classes are made; an own interface or abstract class that nothing gives is
        // an error, and a library type gets null.
        if (isOwn(type) && !type.isInterface() && !Modifier.isAbstract(type.getModifiers())) {
            return scoped(type, screen, () -> make(type, modules, screen));
        }
        if (!isOwn(type)) {
            return null;
        }
        throw new IllegalStateException("Nothing in the graph gives " + type.getName()
                + (qualifier == null ? "" : " " + qualifier));
    }

    private Object scoped(AnnotatedElement key, Map<Object, Object> screen, Provider<Object> maker) {
        // Singleton wins if both are present; with neither, each lookup makes a new instance.
        Map<Object, Object> instances = key.isAnnotationPresent(Singleton.class) ? singletons
                : key.isAnnotationPresent(ActivityScope.class) ? screen : null;
        if (instances == null) {
            return maker.get();
        }
        // The lock makes the check and the put one step; a null made value is not kept.
        synchronized (instances) {
            Object value = instances.get(key);
            if (value == null) {
                value = maker.get();
                instances.put(key, value);
            }
            return value;
        }
    }

    private Object make(Class<?> type, Object[] modules, Map<Object, Object> screen) {
        Constructor<?> chosen = null;
        // An @Inject constructor beats the no-arg one whatever order they are listed in.
        for (Constructor<?> constructor : type.getConstructors()) {
            if (constructor.isAnnotationPresent(Inject.class)
                    || (chosen == null && constructor.getParameterTypes().length == 0)) {
                chosen = constructor;
            }
        }
        if (chosen == null) {
            throw new IllegalStateException(type.getName() + " has no @Inject or no-arg constructor");
        }
        try {
            Object value = chosen.newInstance(arguments(chosen.getParameterTypes(), chosen.getGenericParameterTypes(),
                    chosen.getParameterAnnotations(), modules, screen));
            // Fields are filled only after construction, so the constructor cannot see them.
            inject(value, modules, screen);
            return value;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not make " + type.getName(), e);
        }
    }

    private Object call(Method method, Object module, Object[] modules, Map<Object, Object> screen) {
        try {
            return method.invoke(module, arguments(method.getParameterTypes(), method.getGenericParameterTypes(),
                    method.getParameterAnnotations(), modules, screen));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not call " + method, e);
        }
    }

    private Object[] arguments(Class<?>[] types, Type[] genericTypes, Annotation[][] annotations, Object[] modules,
            Map<Object, Object> screen) {
        Object[] arguments = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            arguments[i] = get(types[i], genericTypes[i], qualifier(annotations[i]), modules, screen);
            // Unlike a field, a parameter that nothing gives is an error, even of a library type.
            if (arguments[i] == null) {
                throw new IllegalStateException("Nothing in the graph gives " + types[i].getName());
            }
        }
        return arguments;
    }

    private static Annotation qualifier(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(Qualifier.class)) {
                return annotation;
            }
        }
        return null;
    }

    private static boolean equal(Annotation a, Annotation b) {
        // Annotation equality covers type and members, so @Named("a") and @Named("b") differ.
        return a == null ? b == null : a.equals(b);
    }

    /** The app's own classes: the graph fills and makes these, not the framework's. */
    private static boolean isOwn(Class<?> type) {
        String name = type == null ? "" : type.getName();
        // Matched by package prefix; null, above Object, counts as foreign and ends the walk.
        return name.startsWith("com.elrefen.") || name.startsWith("unnamed.");
    }
}
