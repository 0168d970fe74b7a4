package unnamed;

import annotations.Marker;
import annotations.NotNull;

import org.jogamp.vecmath.Color3f;
import org.jogamp.vecmath.Matrix4d;
import org.jogamp.vecmath.Point2d;
import org.jogamp.vecmath.Point3f;
import org.jogamp.vecmath.Point3d;
import org.jogamp.vecmath.Vector3d;
import org.jogamp.vecmath.Vector3f;

import style.LineMode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;

public class AxisFrame extends Item {
  public static final int TYPE_ID    = 3503;
  public static final int SLICE_COUNT= 32;
  private List<Point3f> primaryPoints   = new ArrayList<>();
  public static final double STEP_PRIMARY   = 0.05;
  public static final double STEP_SECONDARY = 0.03;
  public static final double STEP_TERTIARY  = 0.08;
  private Sphere2 primaryMesh;
  private Sphere2 secondaryMesh;
  private List<Point3f> secondaryPoints = new ArrayList<>();
  @Override public List<Point3f> getSecondaryPoints() { return secondaryPoints; }
  @Override public List<Point3f> getPrimaryPoints()   { return primaryPoints; }
  public AxisFrame() {
    kind=1;
  }
  public AxisFrame( Context2 ct,
                     Config conf ) {
    super(ct,conf);
    kind=1;
  }
  @Override public int getTypeId() { return TYPE_ID; }
  @Marker @Override public String getKeyName() { return stringTable[ 38]; }
  @Marker @Override public String getTitle() {
    return Messages.format(
      stringTable[ 20],
      new Object[0]
    );
  }
  @Override public String getLabel() { return getName(); }
  @Override public String getDirectionLabel() {
    Vector3d d=getDirection();
    if (d==null) return "";
    return d.y>0.9999  ? stringTable[ 40] :
      d.y<-0.9999 ? stringTable[ 29] : stringTable[ 0];
  }
  @Override public Settings2 fillProperties( String lang,
                                                Settings2 base ) {
    Settings2 bag=super.fillProperties(lang,base);
    LineStyle  table   =(LineStyle)bag.get(
      stringTable[ 32]
    );
    table.setFriction( Settings3 .friction  );
    table.setRestitution( Settings3 .restitution  );
    table.setPivotA( Settings3 .pivotA  );
    table.setPivotB( Settings3 .pivotB  );
    table.offset=0;
    table.closed=false;
    table.visible=true;
    table.order      =3;
    table.mode      = LineMode.STANDARD;
    table.showLabels= isLocked() ?  Settings3 .showLabelsFlag :false;
    table.lineWidth       =  Settings3 .lineWidthC;
    table.opacity       =  Settings3 .opacityC;
    table.gridStep       =  Settings3 .gridStepC;
    return bag;
  }
  @Override public void initialize( ActionInfo ev ) {
    super.initialize(ev);
    if (store==null) return;
    String label=(String)store.get(
      stringTable[ 33]
    );
    if (getLabelName()==null||getLabelName().isEmpty())
    {
      setLabelName( label , false );
    }
    if (getSource()==null) return;

    primaryMesh    = new Sphere2( null,getConfig()   );
    primaryMesh.setRadius( 0.05  ,
                            false );
    primaryMesh.setCenter( getMatrix() ,
                            false );
    primaryMesh.setWidth(  0.5f ,
                            false );
    primaryMesh.rebuild();
  }
  @Override public Settings2 createDrawable(){
    Settings2 bag=new Settings2();
    fillDrawable( bag , -1 , getLabel() ,baseFrame, width,height,frame,getConfig());
    return bag;
  }

  @Override public boolean moveTo( TransformGizmo comp ,
                                       RenderContext vd ,
                                       PickEvent      se ,
                                       int             mouseX ,
                                       int             mouseY ,
                                       Point3d            cur ,
                                       boolean           isMove ,
                                       DataItem                body ) {
    boolean          changed= false;
    if (frame==null) return changed;
    Settings2 bag=comp!=null ?comp.getCache()  :null;
    if (bag==null) return changed;
    TokenStore   token=new TokenStore(
      vd);
    Frame3D   coordinates= token.hasToken() ?
                                           token.resolveFrame(this)
                                           : (Frame3D)bag.get(
      stringTable[ 2]);
    if (coordinates==null) {
      coordinates=new Frame3D(frame);
      bag.put(stringTable[ 2],coordinates);
    }
    EndpointPair     ax          =new
                                            EndpointPair(
      vd , new Point2d( mouseX,
                                                                  mouseY ),
      new Point2d( se.x ,
                  se.y ),
      getConfig() );
    Point3d     secondSpan  =ax.getSecondSpan();
    Point3d     spanVector  =ax.getFirstSpan();
    Point3d     projection  =
                                            Geometry2.projectOnto(
      coordinates.getMatrix(),coordinates.getOrigin(),
                                                                  spanVector,
      ax.firstEnd   );
    if (projection==null) return changed;
    Point3d               base =
                                            Geometry2.projectOnto(
      coordinates.getMatrix(),coordinates.getOrigin(),
                                                                  secondSpan,
      ax.secondEnd
    );
    if (base==null) return changed;
    Point3d               delta=Geometry2.subtract(
      base ,
      Geometry2.subtract(
        base ,
        projection )
    );
    frame.setTranslation((Tuple3d)delta);
    changed=true;
    if (changed) {
      invalidate();
      refreshCache();
      rebuild();
    }
    return changed;
  }
  @Override public void rebuild() {
    super.rebuild();
    if (baseFrame==null) return;
    Point3f[]   secondSamples= Curves
                                            .sample(baseFrame,STEP_PRIMARY,
                                                    SLICE_COUNT);
    secondaryPoints    = Arrays.asList(secondSamples);
    if (frame==null) return;
    groups =new ArrayList<>();
    groups.add(frame.getOrigin());
    dirty=true;
    Point3f[]   firstSamples= Curves
                                            .sample(frame,STEP_PRIMARY,
                                                    SLICE_COUNT);
    primaryPoints     = Arrays.asList(firstSamples);
    if (secondaryMesh==null) {
      secondaryMesh    = new Sphere2( null,getConfig()   );
    }
    secondaryMesh.setRadius( 0.05  ,
                              false );
    secondaryMesh.setCenter( (Tuple3d) frame.getOrigin() ,
                              false );
    secondaryMesh.setWidth(  0.5f ,
                              false );
    secondaryMesh.rebuild();
    extent=1.1f*(float)Math.max(
      width ,
      height );
    layout();
  }
  @Override public void addToScene( BranchGroup scene , RenderContext vd ,
                                    RenderEnv tag ) {
    boolean   quiet      = SegmentFrame.isQuiet();
    Color defaultColor=getDefaultColor();
    boolean      selectable=isSelectable();
    int         stateIndex = getStateIndex(
      true);
    prepare( vd.getView());
    TokenStore     coordinates  = new TokenStore(vd);
    if (coordinates.hasToken()) {
      addShells(scene,
                primaryPoints,
                secondaryPoints,
                null,
                vd,
                Settings3.showGuides,
                false,
                false,
                true,
                selectable,
                "",
                true,
          getRenderOptions(),
          getFlags(),
                stateIndex,
          defaultColor,
                -1);
      if (quiet) { addDecorations(scene,vd); return; }
    }
    String effectiveState=
      stateIndex==1  ?
            stringTable[ 35] :
      stateIndex==0          ?
            stringTable[ 41] :
             stringTable[ 3];
    Color3f  override=RenderContext.lookupColor(
      ItemState.UNSELECTED,
      effectiveState,
      null,
      vd);
    Color  color =override != null ?SceneAppearances.findColor(
      override )
                               : getDefaultColor();
    if (Settings3.showGuides&&primaryMesh!=null) {
      RenderBranch goup=primaryMesh.render( vd , this )
                          .node;
      if (goup!=null) scene.addChild(goup);
    }
    if (secondaryMesh!=null) {
      secondaryMesh.setColor( color ,
                               false ,
                               false
      );
      secondaryMesh.setWidth(  0.5f ,
                                false );
      RenderBranch goup=secondaryMesh.render(vd ,
                                                  this )
                            .node;
      if (goup!=null) scene.addChild(goup);
    }
    addDecorations(scene,vd  );
  }
  @Override public void drawOverlay( RenderContext cv , Graphics2D gr ) {
    TransformGizmo comp=TransformGizmo.getInstance();
    Color  color=RenderContext.getColor( ItemState.SELECTED_VERTEX, "",
                                                              getDefaultColor(),
                                                              null, cv);
    Color background=Color.DARK_GRAY;
    RenderContext.getColor(
      ItemState.UNSELECTED,"",
                                                             getDefaultColor(),
      null, cv);
    TokenStore tokens=
                                                             new TokenStore(cv);
    boolean        ok =testAppearance(
      cv.getView(),false,true);
    tokens.hasToken();
    Color  stroke=Color.WHITE;
    if (ok) {
      stroke=getDefaultColor();
      background=color;
    }
    if (!comp.overlayHidden) {
      EdgePainter.drawMarker(getBoundsBox(),
                             getDirectionCount()==0   ?12
                                                      :6,
                             cv,gr,
                             stroke,background,
                             true,
                  true,
                             SceneAppearances.fifthAlphaComposite);
    }
    drawPoints(cv,gr);
  }
  @Override public List<String> getInfoLines() {
    List<String>  components=super.getInfoLines();
    if (frame!=null) {
      components.add(
                   new StringBuilder(
                     stringTable[ 5])
                        .append(
                              frame.getName())
                        .toString());
    }
    return components;
  }
  @Override public void parseLines( List<String> header , Model container ) {
    boolean    quiet    = SegmentFrame.isQuiet();
    super.parseLines(header,container);
    Iterator<String> lines=header.iterator();
    boolean checkNext=true;
    while (true) {
      if (checkNext&&!lines.hasNext()) break;
      checkNext=true;
      String line=lines.next();
      String[] parts=line.split(
        stringTable[ 47]);
      String head=parts[0];
      String tail=parts.length==2 ?parts[1]
                                   :"";
      if (!quiet) tail="";
      if (head.equals(stringTable[ 39])) {
        frame=new Frame3D();
        frame.setLabel(
            tail.trim());
      }
    }
    initialize(null);
    rebuild();
    finishLoad();
  }
  @Override public double distanceTo( double x , double y , double z ) {
    double   result  = Double.POSITIVE_INFINITY;
    if (primaryMesh!=null) {
      double d=primaryMesh.distanceTo( x , y , z );
      if (Math.abs(d)<Math.abs(
        result ))
        result  = d;
    }
    if (secondaryMesh!=null) {
      double d=secondaryMesh.distanceTo( x , y , z);
      if (Math.abs(d)<Math.abs(
        result ))
        result  = d;
    }
    return result ;
  }
  @Override public Box2 getBounds() {
    Box2 db=new Box2();
    if (primaryMesh!=null) {
      Box2 duplicate =primaryMesh.getWorldBounds();
      if (Box2.isValid(duplicate)) {
        db.union(duplicate);
      }
    }
    if (secondaryMesh!=null) {
      Box2 source=secondaryMesh.getWorldBounds();
      if (Box2.isValid(source)) {
        db .union(source);
      }
    }
    return db;
  }
  @Override public List<Point3d> getNearbyPoints( Point3d origin ) {
    if (secondaryMesh!=null) {
      return secondaryMesh.getNearbyPoints(origin);
    }
    else if (primaryMesh!=null) {
      return primaryMesh.getNearbyPoints(origin);
    }
    return null;
  }
  @Override public int getPriority() {
    //@formatter:off
    int priority;
    priority=priorityOf(TrackName.normalizeKey(stringTable[ 24]));         if  (priority!=1) return  priority;
    priority=priorityOf(TrackName.normalizeKey(stringTable[ 28]));     if  (priority!=1) return  priority;
    priority=priorityOf(TrackName.normalizeKey(stringTable[ 43]));  if  (priority!=1) return  priority;
    priority=priorityOf(TrackName.normalizeKey(stringTable[ 50]));        if  (priority!=1) return  priority;
    priority=priorityOf(TrackName.normalizeKey(stringTable[ 48]));       if  (priority!=1) return  priority;
    priority=priorityOf(TrackName.normalizeKey(stringTable[  6]));       if  (priority!=1) return  priority;
    priority=priorityOf(TrackName.normalizeKey(stringTable[ 16]));       if  (priority!=1) return  priority;
    return 1;
    //@formatter:on
  }
  @Override public boolean reset() {
    Frame3D base=store!=null ?getStoredFrame()
                                             :baseFrame;
    if (base==null) return false;
    frame  = new Frame3D(base);
    dirty=true;
    rebuild();
    savedKind=kind;
    markDirty(true);
    return true;
  }
  @Override public int pickAt( int x , int y , RenderContext vd , Point3d computed ,
                               double base ) {
    if (frame==null||getConfig()==null) return -1;
    Point3d translation=new Point3d(
                                          frame.getOrigin());
    getConfig().transform(translation     ,
                                                   false);
    double   trackLength=VertexPicker.pick(
      x ,y,
                                           translation.x,
      translation.y,
      translation.z,vd,base);
    return trackLength!=Double.POSITIVE_INFINITY ? 0 : -1;
  }
  @Override public Settings2 copy() {
    Settings2 dx=super.copy();
    dx.put(stringTable[ 2],
                   new Frame3D(frame));
    return dx;
  }
  @Override public void applyTransform( PropertyBag record , Matrix4d t ) {
    if (t==null||record==null) return;
    if (frame==null) return;
    Frame3D  before=(Frame3D)record.get(
      stringTable[57]);
    if (before==null) return;
    record.update();
    if (record.getData()==null) return;
    frame.setTranslation((Tuple3d)Normalizer.applyMatrix(before.getMatrix(),
                                                    t));
    boolean    updated = true;
    if (updated) {
      refreshCache();
      rebuild();
      invalidate();
    }
  }
  @Override public boolean hasBase() { return baseFrame!=null; }
  @Override public Frame3D getBaseSource() { return baseFrame; }
  @Override public void writeData( @NotNull DataWriter out ) {
    super.writeData(out);
    try {
      DataOutputStream dos  =out.getStream();
      boolean   custom=frame!=null;
      dos.writeBoolean(custom);
      if (custom) {
        TransformIO.writeTransform(frame.getMatrix(),
                                      dos);
      }
    }
    catch (Exception e) { Log.logger.error(
                                          Log.stackTrace(e)); }
  }
  @Override
  public boolean readData( DataInputStream dis , String summary ,
                               String groupName ) {
    super.readData(dis,summary,groupName);
    summary=summary!=null ?summary
                                             :
      stringTable[12];
    summary=summary.trim();
    summary=summary.toLowerCase();
    try {
      boolean  hasBase= dis.readBoolean();
      if (hasBase) {
        Matrix4d raw=TransformIO.readTransform(
          dis,false);
        frame=new Frame3D(raw);
      }
      initialize(null);
      rebuild();
      finishLoad();
      return true;
    }
    catch (Exception e) {
      Log.logger.debug(Log.stackTrace(
        e));
    }
    return false;
  }
  @Override public Point3f getCenter() { return frame==null ?null
                                                            :frame.getOriginPoint(); }
  @Override public Map<PropertyKey,String> getLabelKeys() {
    Map<PropertyKey,String> map=super.getLabelKeys();
    map  .put(PointKey.CENTER_X , stringTable[30]   );
    map  .put(PointKey.CENTER_Y , stringTable[10]   );
    map  .put(PointKey.CENTER_Z , stringTable[49]   );
    map  .put(  DirKey.DIR_X_X ,stringTable[21]     );
    map.put(  DirKey.DIR_X_Y ,stringTable[ 7]     );
    map .put(  DirKey.DIR_X_Z ,stringTable[ 9]     );
    map  .put(  DirKey.DIR_Y_X , stringTable[27]    );
    map   .put(    DirKey.DIR_Y_Y ,stringTable[56]      );
    map   .put(    DirKey.DIR_Y_Z ,stringTable[37]  );
    map  .put( DirKey.DIR_Z_X , stringTable[ 1]   );
    map  .put( DirKey.DIR_Z_Y , stringTable[14]   );
    map.put(  DirKey.DIR_Z_Z ,stringTable[26]      );
    return map;
  }
  @Override public Map<PropertyKey,String> getAxisValues() {
    Map<PropertyKey,String> map=super.getAxisValues();
    if (frame!=null) {
      Point3f center=frame.getOriginPoint();
      Point3d           worldCenter=getConfig().convertPoint(
        center ,true)    ;
      Vector3f X=frame.getXAxis();
      Vector3f Y=frame.getYAxis();
      Vector3f Z=frame.getZAxis();
      Vector3d      x=getConfig().convertDirection(
        X,true )               ;
      Vector3d      y=getConfig().convertDirection(
        Y,true )               ;
      Vector3d     z=getConfig()
                                               .convertDirection(Z, true);
      UnitFormatter.putFormatted(PointKey.CENTER_X     ,
                                      worldCenter.x,
                                      map);
      UnitFormatter.putFormatted(PointKey.CENTER_Y     ,
                                      worldCenter.y,
                                      map);
      UnitFormatter.putFormatted(PointKey.CENTER_Z     ,
                                      worldCenter.z,
                                      map);
      UnitFormatter.putFormatted(DirKey.DIR_X_X     ,x.x,map);
      UnitFormatter.putFormatted(DirKey.DIR_X_Y     ,x.y,map);
      UnitFormatter.putFormatted(DirKey.DIR_X_Z     ,x.z,map);
      UnitFormatter.putFormatted(DirKey.DIR_Y_X     ,y.x,map);
      UnitFormatter.putFormatted(DirKey.DIR_Y_Y     ,y.y,map);
      UnitFormatter.putFormatted( DirKey.DIR_Y_Z ,y.z,map);
      UnitFormatter.putFormatted(   DirKey.DIR_Z_X ,z.x,map);
      UnitFormatter.putFormatted( DirKey.DIR_Z_Y , z.y,  map );
      UnitFormatter.putFormatted( DirKey.DIR_Z_Z ,z.z, map );
    }
    return map;
  }
  @Override public boolean refine() {
    if (!isEditable()) return false;
    if (frame==null) return false;
    boolean   changed=false;
    GraphFactory     hit =GraphFactory.create(
      frame.getMatrix(),getConfig(),0.1,AppContext3.current(),2,
                                          null, false, 0,true,true );
    if (hit!=null&&hit.point!=null
      &&hit .distance <0.01 ){
      frame =frame .withMatrix(frame .getMatrix(),hit.point);
      double   axisSlide=frame.measure(hit.param);
      frame.setTranslation((Tuple3d)frame.pointAt(0,0,axisSlide));
      changed=true;
    }
    if (!changed) return false;
    refreshCache();
    rebuild();
    return true;
  }
  @Override public Stream<PropertyKey> getAllKeys() {
    return Stream.concat(super.getAllKeys(),Stream
                                                      .of(ExtraKey.values()));
  }
  @Override public Object getAttribute( PropertyKey k ) {
    DirKey h=k.as(  DirKey.class         );
    if (h==null) return super.getAttribute(k);
    int   d   =getDirectionOrdinals()[h.ordinal()];
    Log.logger.error(
      stringTable[15]
                          +getClass().getSimpleName()
                          +stringTable[18]+k);
    return null;
  }
  @Override public boolean setAttribute( PropertyKey k , Object v , boolean wholeByte ) {
    DirKey h=k.as(
                                              DirKey.class);
    if (h==null) return super.setAttribute(k,
    v     ,    wholeByte );
    int   d=getDirectionOrdinals()[h.ordinal()];
    Log.logger.error(
      stringTable[52]
                          +getClass().getSimpleName()
                          +
      stringTable[46]+k);
    return false;
  }
  @Override public List<Pair<String, String>> getProperties( String language ) {
    List<Pair<String,String>> list=new ArrayList<>();
    list.add(new Pair(
                              stringTable[51],
      getTitleText()));
    SegmentFrame.isDebug();
    List<String> allowed    =new ArrayList<>();
    allowed.add(stringTable[ 4]);
    allowed.add(stringTable[55]);
          for (String prefix:allowed) {
            String   value      =getValueByName(
              prefix);
            list.add(new Pair(prefix , value  !=
                                                      null ?value  :
               ""));
          }
    list.add(new Pair(stringTable[42],
      getRoll()        ));
    list.add(new Pair(stringTable[13],
      getLimit()    ));
    list.add(new Pair(stringTable[36],
                              getRange(stringTable[23])));
    list.add(new Pair(stringTable[44],
                              getRange(stringTable[22])));
    list.add(new Pair(stringTable[54],
                              getRange(stringTable[ 8])));
    list.add(new Pair(stringTable[11],
                              getRange(stringTable[53])));
    list.add(new Pair(stringTable[45],
                              getRange(stringTable[25])));
    list.add(new Pair(stringTable[17],
                              getRange(stringTable[31])));
    list.add(new Pair(stringTable[19],
                              getRange(stringTable[34])));
    return list ;
  }
  @Override public PickResult findClosest( Point3d  start , Vector3d dir ) {
    if (!hasRadius()) return null;
    PickResult   pickPrimarily=null;
    if (primaryMesh!=null) {
      PickResult primal=primaryMesh.intersectRay(start,dir);
      if (primal!=null&&(pickPrimarily
                          ==null||Geometry2.distance(
        start          ,primal.getPosition())
                                         <Geometry2.distance(start
                                         ,pickPrimarily.getPosition())))
        pickPrimarily=primal;
    }
    if (secondaryMesh!=null) {
      PickResult  primal=
        secondaryMesh.intersectRay(start,dir);
      if (primal!=null&&(pickPrimarily
                          ==null||Geometry2.distance(
        start          ,primal.getPosition())
                                         <Geometry2.distance(start
                                         ,pickPrimarily.getPosition())))
        pickPrimarily=primal;
    }
    return  pickPrimarily;
  }
  @Override public void clearSurfaces( boolean drawable ) {
    secondaryMesh=null;
    primaryPoints =null;
    frame= null;
    super.clearSurfaces(drawable);
  }

  private static volatile  int[ ] directionOrdinals  ;

  private static final  String[    ]  stringTable  ;

  // Lazily built lookup from DirKey ordinals to switch indices.
  static int[  ]getDirectionOrdinals() {
    int[   ] cached=directionOrdinals    ;
    if (cached!=null) return cached;
    int[   ] set=new int[
                                                DirKey.values().length];
    try { set[
      DirKey.DIR_X_X.ordinal()] = 1; }
    catch (NoSuchFieldError ed) {}
    try {
      set[
        DirKey.DIR_X_Y.ordinal()] = 2; }
    catch (NoSuchFieldError ed) {}
    try {
      set[
        DirKey.DIR_X_Z.ordinal()] = 3; }
    catch (NoSuchFieldError ed) {}
    try {
      set[
        DirKey.DIR_Y_X.ordinal()] = 4; }
    catch (NoSuchFieldError ed) {}
    try { set[
      DirKey.DIR_Y_Y.ordinal()] = 5; }
    catch (NoSuchFieldError ed) {}
    try { set[
      DirKey.DIR_Y_Z.ordinal()] = 6; }
    catch (NoSuchFieldError ed) {}
    try {
      set[
        DirKey.DIR_Z_X.ordinal()] = 7; }
    catch (NoSuchFieldError ed) {}
    try {
      set[
        DirKey.DIR_Z_Y.ordinal()] = 8; }
    catch (NoSuchFieldError ed) {}
    try { set[
      DirKey.DIR_Z_Z.ordinal()] = 9; }
    catch (NoSuchFieldError ed) {}
    directionOrdinals  =set;
    return    set;
  }
  // Decodes the string table from two length-prefixed encoded segments.
  static  {
    String[ ] 
        t  =new String[58];
    int        i=0;
    String             value="\u001cVc?\u0002g`\u001c\u00085\u001ff\"\u001cu97\u0005\u0009Mf7\u0010\u0007\u000bZa;\u0000jm\u0007\u001cKf.\u001ciw\u0007)Mf7\u0010<9\u0009\u001dZa?\u0007cw\u000cZ\u00087\u001ff\"\u001cu96\u0001\u0015\u00087\u001ff\"\u001cu95\u0008,Zi.\u0007c96\n=^i=\u0010&k\u0000Sk\n\u000eGn)U`k\u000eRb\u0005#Vj3\u0001\u00085\u001ff\"\u001cu96\u001b,^i4\u001ar9\u001dZf>Ug9\u000bVu?\u0016rp\u0000Q'5\u0013&\u0006\u0002^u1\u0010t\u000b=^i=\u0010&i\u0006Kd2\u0002U\u001f\u000b=^i=\u0010&j\u000c^k?\u000f\u000eGn)\u0013tx\u0002Z).\u001cru\n\u00087\u001ff\"\u001cu97\u0001\u0016\u0001\u0017\u0004\u000eGn)\u0003\u0016^p\u00085\u001ff\"\u001cu95\u00086\u001ff\"\u001cu97\u0005\u0009Mf7\u0010";
    int       len  =value.length();
    char                    c=  8;
    int         idx=-1;
    outer:
    while (true) {
      int      key=23;
      idx++;
      String    item=value.substring(idx,
                                        idx+c);
      int      mode=-1;
      while (true) {
        char[]      next=item.toCharArray();
        int         iter=0;
        do {
          int mask;
          switch (iter%7) {
            case 0: mask=120; break;
            case 1: mask=40; break;
            case 2: mask=16; break;
            case 3: mask=77; break;
            case 4: mask=98; break;
            case 5: mask=17; break;
            default: mask=14; break;
          }
          next[iter]= (char)(next[ iter]^(key^mask));
          iter++;
        } while (iter<next.length);
        String decoded=new String(next).intern();
        if (mode==0) {
          t[i++]=decoded;
          if ((    idx+=c )>=len) break outer;
          c=value.charAt(idx);
        }
        else {
          t[i++]=decoded;
          if ((    idx+=c )<len) {
            c=value.charAt(idx);
            continue outer;
          }
          value="7lL\u0008\u0008\u0010fU\u0012;_\u0005\u000b\u0005#jO\u0005!\u0005 wB\n,\u0005?bY\u0003%\u0005 `Z\n,\u0008 fW\u0003*N@7\u0007\u0001bU\u0001,\u001a}\u0008\n#Z\u001e I\u0005\u0009\u00092{R\u0015/HD>f\u00055qZ\u000b,\u0002&s\u0007;lM\u0003;_A\u0004\u0001lW\n\u0006<qR\u0001 T\u0007\u0001bU\u0001,\u001a|\u0009\u0001bU\u0001,\u001a\\2t\u0002i#\u0001n\u0004#lH\u0003\u0008\u0010fU\u0012;_\u0005\u0009\u000b0lT\u0014-SK2w^\u0015\u0004\u0007zK\u0003\u001a\u0010bU\u0008&N\u0005 fOF(\u001aA:q^\u0005=SJ=#T\u0000i\u0004!lW\n\u0007\u0001bU\u0001,\u001a\u007f\u0005?bB\u0003;\u0008\n#Z\u001e I\u0005\n\u00055qZ\u000b,";
          len=value.length();
          c=4;
          idx=-1;
        }
        key=43;
        idx++;
        item=value.substring(idx,
                               idx+c);
        mode=0;
      }
    }
    stringTable  =t;
  }
}
