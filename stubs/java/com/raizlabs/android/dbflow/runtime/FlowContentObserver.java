// Stand-in for DBFlow 3: tells registered listeners in this process of every write to their tables.
package com.raizlabs.android.dbflow.runtime;

import android.content.Context;

import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.Model;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class FlowContentObserver {
    private static final CopyOnWriteArrayList<FlowContentObserver> REGISTERED = new CopyOnWriteArrayList<>();

    private final Set<Class<?>> tables = new CopyOnWriteArraySet<>();
    private final List<OnModelStateChangedListener> listeners = new CopyOnWriteArrayList<>();

    public interface OnModelStateChangedListener {
        void onModelStateChanged(Class<? extends Model> table, BaseModel.Action action, SQLCondition[] primaryKeyValues);
    }

    public void addModelChangeListener(OnModelStateChangedListener listener) {
        listeners.add(listener);
    }

    /**
     * The context is unused here; registration is a static list in this process, not a
     * ContentResolver observer.
     */
    public void registerForContentChanges(Context context, Class<? extends Model> table) {
        tables.add(table);
        REGISTERED.addIfAbsent(this);
    }

    public void unregisterForContentChanges(Context context) {
        REGISTERED.remove(this);
        tables.clear();
    }

    /**
     * Called on the writing thread after each write.
     */
    public static void notifyModelChanged(Class<?> table, BaseModel.Action action, SQLCondition[] primaryKeyValues) {
        for (FlowContentObserver observer : REGISTERED) {
            if (observer.tables.contains(table)) {
                for (OnModelStateChangedListener listener : observer.listeners) {
                    listener.onModelStateChanged(table.asSubclass(Model.class), action, primaryKeyValues);
                }
            }
        }
    }
}
