/* Points of a color map image (ARGB ints: bytes b, g, r, a). */

/* The point of a pixel: x over [-1, 3] to the right, y over [1, -1] downwards, z its brightness. */
float3 pixelPoint(uchar4 c, int x, int y, int width, int height) {
    float z = (c.x + c.y + c.z) / (3.0f * 255.0f);
    return (float3)(4.0f * x / width - 1.0f, 1.0f - 2.0f * y / height, z);
}
