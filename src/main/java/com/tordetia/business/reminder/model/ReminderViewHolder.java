/*
 * Reminder dialog content: a layout id, view binding against the host, then rendering a model.
 */
package com.tordetia.business.reminder.model;

import com.tordetia.business.reminder.RemindDialogActivity;

public interface ReminderViewHolder<T> {
    public int withLayoutRes();
    public void build(RemindDialogActivity hostActivity);
    public void render(T model);
}
