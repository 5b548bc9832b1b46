// The bundled JSON library's object class under its R8 name vc.b: the same class as vc.AppListItem.
package vc

typealias b = AppListItem
