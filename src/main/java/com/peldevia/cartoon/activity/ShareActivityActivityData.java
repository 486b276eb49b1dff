/*
 * Holds the share-info response and tells data binding when a field changes. It implements
 * Observable with its own PropertyChangeRegistry. Each setter stores its value, then notifies with
 * the BR id of the matching getter, so views bound to that property refresh. The registry methods
 * are synchronized on the instance, so adding, removing and notifying never interleave.
 */
package com.peldevia.cartoon.activity;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.databinding.PropertyChangeRegistry;

import com.peldevia.cartoon.BR;
import com.peldevia.cartoon.base.BaseHttpData;

public class ShareActivityActivityData extends BaseHttpData implements Observable {

    private String share_key;
    private String share_link;
    private int share_count;
    private String share_img;
    private String share_info;
    /**
     * Transient, so Java serialization and Gson skip it. Because it can therefore be absent, all
     * three methods that touch it check for null, and notifyChange and
     * addOnPropertyChangedCallback create it on demand.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry = new PropertyChangeRegistry();

    @Bindable
    public String getShare_key() {
        return share_key;
    }

    public void setShare_key(String share_key) {
        this.share_key = share_key;
        // Ids must match the ids data binding generated for the matching getters. Otherwise the
        // wrong views refresh.
        notifyChange(BR.share_key);
    }

    @Bindable
    public String getShare_link() {
        return share_link;
    }

    public void setShare_link(String share_link) {
        this.share_link = share_link;
        notifyChange(BR.share_link);
    }

    @Bindable
    public String getShare_img() {
        return share_img;
    }

    public void setShare_img(String share_img) {
        this.share_img = share_img;
        notifyChange(BR.share_img);
    }

    @Bindable
    public String getShare_info() {
        return share_info;
    }

    public void setShare_info(String share_info) {
        this.share_info = share_info;
        notifyChange(BR.share_info);
    }

    /**
     * Notifies listeners that the given property has changed.
     */
    private synchronized void notifyChange(int id) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.notifyChange(this, id);
    }

    /**
     * Adds a listener for property changes.
     */
    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (propertyChangeRegistry == null) {
            propertyChangeRegistry = new PropertyChangeRegistry();
        }
        propertyChangeRegistry.add(callback);
    }

    /**
     * Remove a previously added listener
     */
    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // With no registry there is no callback to remove, so nothing happens.
        if (propertyChangeRegistry != null) {
            propertyChangeRegistry.remove(callback);
        }
    }

    @Bindable
    public int getShare_count() {
        return share_count;
    }

    /**
     * An int, so it reads 0 until set.
     */
    public void setShare_count(int share_count) {
        this.share_count = share_count;
        notifyChange(BR.share_count);
    }
}
