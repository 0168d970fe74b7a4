/*
 * The collider table: the number of colliders, then for each its type, the number of its
 * parameters and the parameters (floats stored as their bits).
 */

/*
 * Walks the collider table from p. Without hit: the signed distance to the nearest collider surface,
 * negative inside. With hit: the distance along the ray (unit direction d) to the first collider
 * surface, -INFINITY when the ray starts inside a sphere (from inside a box: where it leaves the box).
 * INFINITY without colliders, or when the ray hits none.
 */
float colliderWalk(__global const int* table, float3 p, float3 d, int hit) {
    float best = INFINITY;
#ifdef USE_COLLIDERS
    int n = table[0];
    int at = 1;
    for (int i = 0; i < n; i++) {
        int type = table[at];
        int count = table[at + 1];
        __global const int* q = table + at + 2;
        if (type == COLLIDER_SPHERE && count >= 4 && !hit) {
            float3 c = (float3)(as_float(q[0]), as_float(q[1]), as_float(q[2]));
            best = fmin(best, length(p - c) - as_float(q[3]));
        } else if (type == COLLIDER_SPHERE && count >= 4) {
            float3 oc = p - (float3)(as_float(q[0]), as_float(q[1]), as_float(q[2]));
            float r = as_float(q[3]);
            float c = dot(oc, oc) - r * r;
            if (c < 0) {
                return -INFINITY;
            }
            float b = dot(oc, d);
            float disc = b * b - c;
            if (disc >= 0) {
                float t = -b - sqrt(disc);
                if (t >= 0) {
                    best = fmin(best, t);
                }
            }
        } else if (type == COLLIDER_BOX && count >= 6 && hit) {
            /* slabs; from inside the box the ray meets its walls where it leaves */
            float3 lo = ((float3)(as_float(q[0]), as_float(q[1]), as_float(q[2])) - p) / d;
            float3 hi = ((float3)(as_float(q[3]), as_float(q[4]), as_float(q[5])) - p) / d;
            float3 a = fmin(lo, hi);
            float3 b = fmax(lo, hi);
            float enter = fmax(fmax(a.x, a.y), a.z);
            float leave = fmin(fmin(b.x, b.y), b.z);
            if (enter <= leave && leave >= 0) {
                best = fmin(best, enter >= 0 ? enter : leave);
            }
        }
        at += 2 + count;
    }
#endif
    return best;
}

/* Signed distance to the nearest collider surface, negative inside; INFINITY without colliders. */
float colliderDistance(__global const int* table, float3 p) {
    return colliderWalk(table, p, (float3)(0.0f, 0.0f, 0.0f), 0);
}

/* Distance along a ray (unit direction) to the first collider surface, as colliderWalk gives it. */
float colliderHit(__global const int* table, float3 o, float3 d) {
    return colliderWalk(table, o, d, 1);
}
