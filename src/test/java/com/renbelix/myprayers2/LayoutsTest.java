/*
 * Walks every field of the generated R.layout class by reflection. spinner_ layouts must inflate
 * to a TextView. activity_ layouts must yield a non-null binding from DataBindingUtil, and every
 * View field in that binding's class chain must be set. A view the binding expects but the layout
 * lacks shows up as a null field named in the failure message.
 */
package com.renbelix.myprayers2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every screen layout inflates and binds through the app's mapper, and every view its binding
 * class holds is in the layout with the type the binding casts it to.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyScreenBindsAllItsViews() throws Exception {
        // The inflater is wrapped in the app theme so that theme attributes the layouts use can
        // resolve.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // getFields returns each layout id as a public static int, so getInt(null) reads it
        // without an instance.
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            if (name.startsWith("spinner_")) {
                assertTrue(name, inflater.inflate(layout.getInt(null), null, false) instanceof TextView);
            }
            // A spinner_ layout is already checked and reaches this skip, since only activity_
            // layouts are bound.
            if (!name.startsWith("activity_")) continue;
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout.getInt(null), null, false);
            assertNotNull("no binding for " + name, binding);
            // The loop climbs superclasses so that fields declared in a generated parent binding
            // class count too; it stops at ViewDataBinding, whose own fields are not views from
            // the layout.
            for (Class<?> c = binding.getClass(); c != ViewDataBinding.class; c = c.getSuperclass()) {
                for (Field view : c.getDeclaredFields()) {
                    if (View.class.isAssignableFrom(view.getType())) {
                        // Generated view fields may not be public, so access is opened before
                        // reading them.
                        view.setAccessible(true);
                        assertNotNull(name + " lacks " + view.getName(), view.get(binding));
                    }
                }
            }
        }
        // Draining the main looper runs any work that inflation and binding posted before the test
        // ends.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
