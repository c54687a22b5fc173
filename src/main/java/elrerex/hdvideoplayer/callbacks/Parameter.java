/*
 * Final record of a label, a class name and an optional parameter string, with each field tied to
 * a mapped key through MappedObject property annotations.
 */
package elrerex.hdvideoplayer.callbacks;

import elrerex.hdvideoplayer.mapping.MappedObject;

public final class Parameter extends MappedObject
{
    @MappedObject.Property( name = "label", required = true )
    public String label;
    @MappedObject.Property( name = "class_name", required = true )
    public String className;
    /**
     * Defaults to null and is not required, unlike label and class_name.
     */
    @MappedObject.Property( name = "parameter", required = false )
    public String parameterValue = null;

}
