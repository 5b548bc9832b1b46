// Stand-in for Material's end-icon delegates (material textfield, obfuscated), named by the decompiled merged class VpnClickHandler.
package x5

import android.widget.EditText

open class d_2 { @JvmField var i: EditText? = null; fun q() {} }
open class k_2 { fun u() {} }
open class u_2 { @JvmField var f: EditText? = null; fun q() {} }
