/*
 * Builds round, bold text drawables for question participants. The text is the participant's
 * initials, or a letter plus digit derived from the question id when there is no participant. The
 * background comes from a fixed palette chosen by hashing, so equal hashes always give the same
 * letter and color.
 */
package o

import android.graphics.Color
import com.amulyakhare.textdrawable.TextDrawable
import com.prirero.android.ui.virtualsessions.model.Question

/**
 * Used to build avatar letters, colors and drawables for question participants
 */
object AvatarColors {
    private val letters = arrayOf(
        "\u03b1",
        "\u03b2",
        "\u03b3",
        "\u03b4",
        "\u03b5",
        "\u03b6",
        "\u03b7",
        "\u03b8",
        "\u03b9",
        "\u03ba",
        "\u03bb",
        "\u03bc",
        "\u03bd",
        "\u03be",
        "\u03bf",
        "\u03c0",
        "\u03c1",
        "\u03c2",
        "\u03c3",
        "\u03c4",
        "\u03c5",
        "\u03c6",
        "\u03c7",
        "\u03c8",
        "\u03c9"
    )

    private val colors = arrayOf(
        "#6F1E00",
        "#705000",
        "#886F65",
        "#74564A",
        "#3B2823",
        "#B04021",
        "#CC3E20",
        "#80762C",
        "#457A3B",
        "#305C28",
        "#36685D",
        "#10828F",
        "#C4281B",
        "#C73461",
        "#B22F5B",
        "#7D1F4E",
        "#B52C61",
        "#9E50B6",
        "#8232A4",
        "#612794",
        "#431E87",
        "#9B2EF5",
        "#A60064",
        "#700041",
        "#775BBC",
        "#6041B1",
        "#7355F6",
        "#5823E1",
        "#5E6CBB",
        "#3466F6",
        "#2F65B9",
        "#1E499C",
        "#1A2679",
        "#001082",
        "#001082",
        "#00185A",
        "#DA1F77",
        "#965635",
        "#6162A9",
        "#7CA00D",
        "#529AA3",
        "#296FB4",
        "#264C41",
        "#596D79",
        "#495A63",
        "#757575",
        "#616161",
        "#212121",
        "#E46C51",
        "#D08015"
    )

    @JvmStatic
    fun forQuestion(question: Question): TextDrawable {
        val fullName = question.participant?.let {
            initials(it)
        } ?: letterFor(question.id.hashCode())

        // Color follows pid when present, otherwise id, so questions sharing a pid share a color;
        // the absolute hash modulo the 50-entry palette picks the entry.
        val hash = (question.pid ?: question.id).hashCode()
        val color = Color.parseColor(colors[Math.abs(hash) % colors.size])

        return TextDrawable.builder()
            .beginConfig()
            .bold()
            .endConfig()
            .buildRound(fullName, color)
    }

    @JvmStatic
    fun drawable(letter: String, color:Int): TextDrawable {
        return TextDrawable.builder()
            .beginConfig()
            .bold()
            .endConfig()
            .buildRound(letter, color)
    }

    @JvmStatic
    fun colorFor(hash: Int) = Color.parseColor(colors[Math.abs(hash) % colors.size])

    @JvmStatic
    fun letterFor(hash: Int): String {
        // The index is the absolute hash modulo 25 and the digit is its last decimal place: hash
        // 27 gives the entry at index 2 followed by 7.
        return letters[Math.abs(hash) % letters.size] + "" + Math.abs(hash) % 10
    }

    @JvmStatic
    fun initials(name: String): String {
        val split = name.split(" ")
        val initials = StringBuilder()
        // Takes the first character of the first part and, when there are several space-separated
        // parts, of the last one: "ada lovelace" gives "AL", "ada" gives "A", and "ada " also
        // gives "A" because its last part is empty.
        initials.append(split.firstOrNull()?.getOrNull(0) ?: "")
        if (split.size > 1) {
            initials.append(split.lastOrNull()?.getOrNull(0) ?: "")
        }

        return initials.toString().uppercase()
    }

}
