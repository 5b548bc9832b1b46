// Stand-in for kotlin.enums.EnumEntries (sealed, so not implementable here) that enums/EnumEntriesList.kt names.
package enums

interface EnumEntries<E>
