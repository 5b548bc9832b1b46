/*
 * Holds one untyped delegate and reads it differently for each interface. It is treated as a
 * ResultCallback for onSuccess and onFailure, as a parcelable request in e, and as a list in then.
 * Which calls work depends on what object was stored; a call needing another type throws at its
 * cast.
 */
package app.support

import android.os.Parcel
import android.view.View
import callbacks.ResponseCallback as ResultCallback
import com.google.android.material.behavior.SwipeDismissBehavior
import x3.p

class DelegatingCallback(delegate: Any?): ResultCallback, v4.b<Any?, Any?>,
    com.google.android.gms.common.api.internal.n_2<Any?, Any?> {

    /**
     * Mutable; a new value takes effect on the next call.
     */
    var delegate = delegate


    constructor(produceNewData: j9.l_2) : this(produceNewData as Any?)

    /**
     * With a null delegate, e sends a 0 presence flag, while onSuccess, onFailure and then throw
     * at their casts.
     */
    constructor() : this(null)


    override fun onSuccess(result: String) {
        return (delegate as ResultCallback).onSuccess(result)
    }

    override fun e(client: Any?, completionSource: Any?) {
        val gmsClient = client as z3.c_2
        val taskSource = completionSource as v4.i<Any?>

        val binder = gmsClient.t() as z3.a_2

        val _data = Parcel.obtain()
        // The interface token goes first, as Binder convention requires. Then comes a 0/1 presence
        // flag, then the request's own fields when present.
        _data.writeInterfaceToken(binder.g)
        val _request = delegate as p?

        if (_request == null)
            _data.writeInt(0)
        else{
            _data.writeInt(1)
            _request.writeToParcel(_data, 0)
        }

        try {
            // Transaction code 1 with no reply parcel; flag 1 is FLAG_ONEWAY, so this returns
            // without waiting for the remote side.
            binder.f.transact(1, _data, null, 1)


        }finally {
            // The finally block returns the parcel to the pool even when transact throws.
            _data.recycle()
        }

        // The task completes with null once the call has been sent, not when remote work ends; if
        // transact throws, this line is never reached.
        taskSource.b(null)

    }

    /**
     * The task argument is ignored; the delegate's elements are copied into a new list before
     * being passed on.
     */
    override fun then(task: v4.h_2<Any?>): Any? {
        val list = ArrayList<Any?>()
        list.addAll(delegate as List<*>)
        return d4.a_2.q(list)
    }

    override fun onFailure(result: String) {
        return (delegate as ResultCallback).onFailure(result)
    }


}
