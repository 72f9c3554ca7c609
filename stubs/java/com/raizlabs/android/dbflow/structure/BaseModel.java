// Stand-in for DBFlow 3: a table row that writes itself through its ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BaseModel implements Model {
    private static final ExecutorService ASYNC = Executors.newSingleThreadExecutor();

    public enum Action {
        SAVE, INSERT, UPDATE, DELETE
    }

    private ModelAdapter adapter() {
        return FlowManager.getModelAdapter(getClass());
    }

    public void save() {
        adapter().save(this);
    }

    public void save(DatabaseWrapper wrapper) {
        adapter().save(this, wrapper);
    }

    public void insert() {
        adapter().insert(this);
    }

    public void insert(DatabaseWrapper wrapper) {
        adapter().insert(this, wrapper);
    }

    public void update() {
        adapter().update(this);
    }

    public void update(DatabaseWrapper wrapper) {
        adapter().update(this, wrapper);
    }

    public void delete() {
        adapter().delete(this);
    }

    public void delete(DatabaseWrapper wrapper) {
        adapter().delete(this, wrapper);
    }

    public Async async() {
        return new Async();
    }

    /**
     * Runs the write on one background thread, in the order asked.
     */
    public final class Async {
        /**
         * Only save and update are offered, with no completion callback, while DBFlow 3's async
         * model also offers insert and delete.
         */
        public void save() {
            ASYNC.execute(BaseModel.this::save);
        }

        public void update() {
            ASYNC.execute(BaseModel.this::update);
        }
    }
}
