package app.history.data;

import com.evdavik.translator.data.model.NotificationModel;

import h.u.e_2;

import k.l_2;
import k.o.d_2;

/**
 * Writes and removals run through the continuation argument; getAll itself does no writing.
 */
public interface NotificationDao {


    e_2.a<Integer, NotificationModel> getAll();


    /**
     * A row that breaks a constraint is skipped without an error, and an id of 0 is written as
     * NULL.
     */
    Object insert(NotificationModel notification, d_2<? super Long> continuation);


    Object delete(NotificationModel notification, d_2<? super Integer> continuation);

    Object deleteAll(d_2<? super l_2> continuation);
}
