/*
 * Tool record passed as a Serializable intent extra, holding three optional item lists, each with
 * its own status string. Every field is nullable and mutable, so a record can be built field by
 * field.
 */
package model

import java.io.Serializable

class AiKitModel(
    var id: String? = null,
    var name: String? = null,
    var subtitle: String? = null,
    var subtitleStatus: String? = null,
    var description: String? = null,
    var link: String? = null,
    var secondaryStatus: String? = null,
    var secondaryItems: List<SecondaryItem>? = null,
    var categoryStatus: String? = null,
    var categoryItems: List<CategoryItem>? = null,
    var tertiaryStatus: String? = null,
    var tertiaryItems: List<TertiaryItem>? = null
) : Serializable

/**
 * The item classes are Serializable too, because a model holding non-serializable items would fail
 * to serialize.
 */
class CategoryItem(val id: String, val name: String) : Serializable

class SecondaryItem(val id: String, val name: String) : Serializable

class TertiaryItem(val id: String, val name: String) : Serializable
