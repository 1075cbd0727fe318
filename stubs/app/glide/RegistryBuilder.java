// Stand-in for the image library's component registry (Glide's Registry, under the app's own name): nothing is registered here.
package app.glide;

public final class RegistryBuilder {
}
