package com.kwai.game.allinplugin;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Does Unity's part and no more, on Robolectric: starts an activity (with the link of -Dlaunch=URI
 * as its data) as UnityPlayer.currentActivity, then runs the calls file of -Dcalls=FILE, a line a
 * call: a static method's name, then its arguments, separated by tabs. The method is called as
 * AndroidJavaClass.CallStatic does and what it returns is printed; a line that names a static field
 * sets it, as SetStatic does. Android's log goes to standard output.
 * mvn test -Dtest=UnityHost -Dcalls=calls.txt [-Dlaunch=URI] [-Dallin.channel=...]
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        Intent launch = new Intent(Intent.ACTION_MAIN);
        if (System.getProperty("launch") != null) {
            launch.setData(Uri.parse(System.getProperty("launch")));
        }
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class, launch).setup().get();

        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            String[] parts = line.split("\t", -1);
            Field field = field(parts[0]);
            if (field != null) {
                field.set(null, convert(field.getType(), parts[1]));
                System.out.println(parts[0] + " = " + parts[1]);
                continue;
            }
            Method method = method(parts[0]);
            Object[] args = new Object[parts.length - 1];
            for (int i = 0; i < args.length; i++) {
                args[i] = convert(method.getParameterTypes()[i], parts[i + 1]);
            }
            System.out.println(parts[0] + " returned " + call(parts[0], args));
        }
    }

    /**
     * Calls AllInAgent's static method of that name, private ones too, as Unity does.
     */
    static Object call(String name, Object... args) {
        try {
            return method(name).invoke(null, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Method method(String name) {
        for (Method method : AllInAgent.class.getDeclaredMethods()) {
            if (method.getName().equals(name)) {
                method.setAccessible(true);
                return method;
            }
        }
        throw new IllegalArgumentException("AllInAgent has no method " + name);
    }

    static Field field(String name) {
        try {
            Field field = AllInAgent.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Object convert(Class<?> type, String text) {
        if (type == boolean.class) {
            return Boolean.parseBoolean(text);
        }
        if (type == int.class) {
            return Integer.parseInt(text);
        }
        if (type == Intent.class) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(text));
        }
        return text;
    }
}
