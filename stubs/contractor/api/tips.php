<?xml version="1.0" encoding="ISO-8859-1"?>
<feed>
    <tips>
        <id>1</id>
        <title>Check the setbacks</title>
        <description>Measure the setbacks from the survey before the footings are dug.</description>
        <image>http://api.example/contractor/images/tip1.png</image>
    </tips>
    <tips>
        <id>2</id>
        <title>Keep the permit on site</title>
        <description>Inspectors ask for the permit card at every visit.</description>
        <image>http://api.example/contractor/images/tip2.png</image>
    </tips>
    <tips>
        <id>3</id>
        <title>Book inspections early</title>
        <description>Most departments book inspections a day or two ahead.</description>
        <image>http://api.example/contractor/images/tip3.png</image>
    </tips>
</feed>
