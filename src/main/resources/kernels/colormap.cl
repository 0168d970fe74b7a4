/*
 * Color map kernels: each pixel's point (moved by the transform) is tested against the colliders.
 * Transparent pixels hold no point and give NaN.
 */

/*
 * Tests the pixel's point against the colliders: its signed distance to the nearest collider, or
 * with hit set its distance down the view direction to the first collider hit.
 */
void colorMap(__global float* out, __global const uchar4* pixels, __global const int* colliders,
              __global PointData* points, __global const float* m, int width, int height, int hit) {
    int i = get_global_id(0);
    if (i >= width * height) {
        return;
    }
    uchar4 c = pixels[i];
    if (c.w == 0) {
        out[i] = NAN;
        return;
    }
    float3 p = transformPoint(m, pixelPoint(c, i % width, i / width, width, height));
    float3 d = normalize(transformDirection(m, (float3)(0.0f, 0.0f, -1.0f)));
    float t = hit ? colliderHit(colliders, p, d) : colliderDistance(colliders, p);
    PointData pd = {p.x, p.y, p.z, d.x, d.y, d.z, t};
    points[i] = pd;
    out[i] = t;
}

/* Signed distance of each point to the nearest collider. */
__kernel void distanceMap(__global float* out, __global const uchar4* pixels, __global const int* colliders,
                          __global PointData* points, __global const float* m, int width, int height) {
    colorMap(out, pixels, colliders, points, m, width, height, 0);
}

/* Distance from each point down the view direction to the first collider hit. */
__kernel void hitMap(__global float* out, __global const uchar4* pixels, __global const int* colliders,
                     __global PointData* points, __global const float* m, int width, int height) {
    colorMap(out, pixels, colliders, points, m, width, height, 1);
}
