// Stand-in for appcompat's MenuPresenter.Callback and MenuBuilder (appcompat, obfuscated), named by the decompiled merged class AppComponentFactory.
package l

interface x_2 { fun b(menu: m_2, closing: Boolean); fun j(menu: m_2): Boolean }
open class m_2
