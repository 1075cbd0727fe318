// Stand-in for the image library's options builder (Glide's GlideBuilder, under the app's own name): no options are kept here.
package app.glide;

public final class ComponentRegistry {
}
