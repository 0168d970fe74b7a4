/*
 * Panorama kernels: one ray per pixel of an equirectangular image (Y up, as Projection2 reads it)
 * from the eye point, tested against collider tables (colliders.cl).
 */

/* The unit direction of the centre of pixel (x, y). */
float3 panoramaDirection(int x, int y, int width, int height) {
    float lon = 2.0f * M_PI_F * (1.0f - (x + 0.5f) / width);
    float lat = M_PI_F * (0.5f - (y + 0.5f) / height);
    return (float3)(-cos(lat) * cos(lon), sin(lat), cos(lat) * sin(lon));
}

/* Distance from the eye to the first collider along each pixel's ray (INFINITY: none). */
__kernel void panoramaHit(__global float* out, __global const int* colliders, int width, int height,
                          float ex, float ey, float ez) {
    int i = get_global_id(0);
    if (i >= width * height) {
        return;
    }
    float t = colliderHit(colliders, (float3)(ex, ey, ez), panoramaDirection(i % width, i / width, width, height));
    out[i] = t < 0 ? 0 : t;
}

/*
 * Renders one slice into the depth buffer: where the slice's own table (its mesh) is hit nearer
 * than the depth kept so far and no occluder of the slice lies in front of it, the depth is the
 * hit distance and the pixel's id is the slice's id.
 */
__kernel void sliceDepth(__global float* depth, __global int* ids, __global const int* mesh,
                         __global const int* colliders, int width, int height, int id,
                         float ex, float ey, float ez) {
    int i = get_global_id(0);
    if (i >= width * height) {
        return;
    }
    float3 o = (float3)(ex, ey, ez);
    float3 d = panoramaDirection(i % width, i / width, width, height);
    float t = colliderHit(mesh, o, d);
    if (!(t > 0) || isinf(t)) {
        return;
    }
    float occluder = colliderHit(colliders, o, d);
    if (occluder > 0 && occluder < t * 0.999f) {
        return;
    }
    float kept = depth[i];
    if (kept == 0 || t < kept) {
        depth[i] = t;
        ids[i] = id;
    }
}
