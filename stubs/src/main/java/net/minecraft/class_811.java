// Stand-in for the game (Minecraft): the contexts an item is displayed in.
package net.minecraft;

public enum class_811 {
    /** Third person, left and right hand. */
    field_4323("third_person_left_hand"),
    field_4320("third_person_right_hand"),
    /** First person, left and right hand. */
    field_4321("first_person_left_hand"),
    field_4322("first_person_right_hand"),
    /** On the head. */
    field_4316("head"),
    /** In the GUI. */
    field_4317("gui"),
    /** On the ground. */
    field_4318("ground"),
    /** In an item frame. */
    field_4319("fixed");

    private final String id;

    class_811(String id) {
        this.id = id;
    }

    /** The context of that name, or null. */
    public static class_811 byId(String id) {
        for (class_811 context : values()) {
            if (context.id.equals(id)) {
                return context;
            }
        }
        return null;
    }
}
